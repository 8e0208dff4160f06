/*
 * Converts dip to pixels, rounding to the nearest pixel: 3 dip at density 1.5 gives 5.
 */
package com.dalrovel.common.util;

import android.content.Context;

public final class DisplayUtil {
	public static int dipToPx(Context context, float dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
