/*
 * Stores and logs the order id passed to a(String) in GoldsDialogActivity.deviceReferenceToken,
 * and resets that token to null when a() is called; the listener is Serializable.
 */
package com.misaza.modernwar.view.dialog;

import com.misaza.modernwar.activity.dialog.GoldsDialogActivity;
import com.dalrovel.common.util.Logger;

import java.io.Serializable;

//@Description paypal支付回调监听器
public final class PayResultListener implements com.c.a.a.e,
        Serializable {

    public PayResultListener() {
    }

    @Override
    public final void a(String orderId) {
        GoldsDialogActivity.deviceReferenceToken = orderId;
    	Logger.debug("PaypalResultDelegate",orderId);
    }

    @Override
    public final void a() {
        GoldsDialogActivity.deviceReferenceToken = null;
    }
}
