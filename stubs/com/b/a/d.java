// Plain stand-in for the Facebook login listener: complete, cancel, dialog error, Facebook error.
package com.b.a;

import android.os.Bundle;

public interface d {
	void a(Bundle values);

	void a();

	void a(a error);

	void a(e error);
}
