// Plain stand-in for a Tapjoy featured-app offer: a cost, c name, e amount, f icon URL, g link URL.
package com.tapjoy;

public class o {
	public String a;
	public String c;
	public int e;
	public String f;
	public String g;
}
