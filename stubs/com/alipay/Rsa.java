// Plain stand-in for Alipay's RSA signer: there is no key, so the signature is empty.
package com.alipay;

public final class Rsa {
	public static String a(String content, String privateKey) {
		return "";
	}
}
