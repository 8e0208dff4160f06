// Plain stand-in for the PayPal result listener: order id on payment, no argument on cancel.
package com.c.a.a;

public interface e {
	void a(String orderId);

	void a();
}
