// Plain stand-in for the Tapjoy featured-app listener.
package com.tapjoy;

public interface n {
	void a(o offer);

	void a(String error);
}
