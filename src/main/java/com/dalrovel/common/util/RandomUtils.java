/*
 * nextInt() % 2 is -1, 0 or 1, so abs yields 0 or 1.
 */
package com.dalrovel.common.util;

import java.util.Random;

public final class RandomUtils {
	private static Random random = new Random();
	
	public static int nextBinaryDigit() {
	   return Math.abs(random.nextInt() % 2);
    }
}
