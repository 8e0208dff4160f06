// Plain stand-in for the Facebook error.
package com.b.a;

public class e extends Exception {
}
