package com.misaza.modernwar.resource;

//整除，多余的数字算一个整数。
public final class IntDivision {

	// 除以3，有余数时向上取整。
	public static int divideRoundUp(int n) {
		// Rounds up when there is a remainder: 7 gives 2 plus 1, so 3, and 6 gives exactly 2.
		int quotient = n / 3;
		// Java's % is never positive for a negative n, so negative inputs round toward zero
		// instead: -4 gives -1.
		if (n % 3 > 0) {
			quotient += 1;
		}
		return quotient;
	}

}
