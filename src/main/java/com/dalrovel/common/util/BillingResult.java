/*
 * Maps a numeric billing code to a constant by ordinal, so declaration order matters: 2 gives
 * RESULT_SERVICE_UNAVAILABLE, while negatives or 7 and above give RESULT_ERROR.
 */
package com.dalrovel.common.util;

public enum BillingResult {
	RESULT_OK,
	RESULT_USER_CANCELED,
	RESULT_SERVICE_UNAVAILABLE,
	RESULT_BILLING_UNAVAILABLE,
	RESULT_ITEM_UNAVAILABLE,
	RESULT_DEVELOPER_ERROR,
	RESULT_ERROR;

    public static BillingResult fromOrdinal(int ordinal) {
		BillingResult[] values = BillingResult.values();
    	if (ordinal >= 0 && ordinal < values.length) {
    		return values[ordinal];
    	}
    	return RESULT_ERROR;
    }
}
