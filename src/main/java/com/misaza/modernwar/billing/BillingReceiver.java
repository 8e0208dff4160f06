/*
 * Relays billing broadcasts to BillingService as explicit service starts. For each recognised
 * action, the needed extras are copied into a new intent addressed to BillingService, which does
 * the work in handleCommand; the receiver itself only reads extras and logs. Purchase-state and
 * response-code broadcasts keep their action. Notify broadcasts are renamed to the app's own
 * get-purchase-information action.
 */
package com.misaza.modernwar.billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalrovel.common.util.BillingResult;
import com.dalrovel.common.util.Logger;

/**
 * Receives the broadcast intents from Android Market and forwards the ones it
 * understands to {@link BillingService}.
 */
public class BillingReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();

        if ("com.android.vending.billing.PURCHASE_STATE_CHANGED".equals(action)) {
            String signedData = intent.getStringExtra("inapp_signed_data");
            String signature = intent.getStringExtra("inapp_signature");

            // A fresh intent carries only the two extras the service reads, with the component set
            // so it reaches BillingService directly.
            Intent changeStateIntent = new Intent(action);
            changeStateIntent.setClass(context, BillingService.class);
            changeStateIntent.putExtra("inapp_signed_data", signedData);
            changeStateIntent.putExtra("inapp_signature", signature);

            context.startService(changeStateIntent);
        } else if ("com.android.vending.billing.IN_APP_NOTIFY".equals(action)) {
            String notifyId = intent.getStringExtra("notification_id");
            Logger.info("BillingReceiver", "notifyId: " + notifyId);

            // Only the notification id is forwarded, under the app's action, so the service runs a
            // GetPurchaseInfoRequest for it.
            Intent notifyIntent = new Intent("com.misaza.modernwar.GET_PURCHASE_INFORMATION");
            notifyIntent.setClass(context, BillingService.class);
            notifyIntent.putExtra("notification_id", notifyId);

            context.startService(notifyIntent);
        } else if ("com.android.vending.billing.RESPONSE_CODE".equals(action)) {
            // Missing extras fall back to request id -1 and the ordinal of RESULT_ERROR, the same
            // defaults handleCommand uses, so a bare broadcast is treated as an error for a
            // request that is not found.
            long requestId = intent.getLongExtra("request_id", -1);
            int responseCode = intent.getIntExtra("response_code",
                    BillingResult.RESULT_ERROR.ordinal());

            Intent responseIntent = new Intent(action);
            responseIntent.setClass(context, BillingService.class);
            responseIntent.putExtra("request_id", requestId);
            responseIntent.putExtra("response_code", responseCode);

            context.startService(responseIntent);
        } else {
            // Any other action, including a null one, is only logged.
            Logger.verbose("BillingReceiver", "unexpected action: " + action);
        }
    }
}
