// Plain stand-in for the Facebook dialog error.
package com.b.a;

public class a extends Exception {
}
