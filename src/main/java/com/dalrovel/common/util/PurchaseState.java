/*
 * Maps an ordinal to a state; out-of-range values such as 3 or -1 give CANCELED.
 */
package com.dalrovel.common.util;

public enum PurchaseState {
	PURCHASED,
	CANCELED,
	REFUNDED;

    public static PurchaseState fromOrdinal(int ordinal) {
		PurchaseState[] values = PurchaseState.values();
    	if (ordinal >= 0 && ordinal < values.length) {
    		return values[ordinal];
    	}
    	return CANCELED;
    }
}
