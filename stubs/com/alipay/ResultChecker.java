// Plain stand-in for Alipay's signed-result check: no result passes.
package com.alipay;

public class ResultChecker {
	public ResultChecker(String result) {
	}

	public boolean a() {
		return false;
	}
}
