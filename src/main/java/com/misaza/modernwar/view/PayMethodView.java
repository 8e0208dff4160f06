/*
 * Dialog that lets the player choose how to pay for one GemProduct. The constructor connects both
 * buttons to one PayClickListener. Only when the game settings enable the billing button does it
 * build the billing observer and service, bind them to GoldsDialogActivity and register the
 * observer with ResponseHandler. Otherwise the button gets a different image and the billing
 * fields stay null. Each construction stamps a new requestId, and onClose clears it.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.dialog.GoldsDialogActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.billing.BillingHandler;
import com.misaza.modernwar.billing.BillingObserver;
import com.misaza.modernwar.billing.BillingService;
import com.misaza.modernwar.billing.ResponseHandler;
import com.misaza.modernwar.model.GemProduct;

public final class PayMethodView extends BaseDialogView {
    /**
     * This field is static, so it holds only the id of the most recently opened dialog.
     * BillingCheckTask sends it with the purchase request, and it becomes null when any dialog
     * closes.
     */
    public static String requestId;

    ImageView paypalBtn;

    ImageView googleCheckBtn;

    GemProduct item;

    /**
     * These three fields stay null unless billing was enabled at construction, which is why
     * onClose checks billingService.
     */
    Handler handler;
    BillingObserver billingObserver;
    BillingService billingService;

    public PayMethodView(Context context, GemProduct item) {
        super(R.layout.choose_pay_method_view, context);
        this.paypalBtn = (ImageView)this.findViewById(R.id.paypal);
        this.googleCheckBtn = (ImageView)this.findViewById(R.id.google_check);
        this.item = item;
        PayClickListener clickListener = new PayClickListener(this);
        this.paypalBtn.setOnClickListener(clickListener);
        this.googleCheckBtn.setOnClickListener(clickListener);
        if (AppBase.gameSettings != null && AppBase.gameSettings.googleCheckoutEnabled) {
            googleCheckBtn.setBackgroundResource(R.drawable.google_checkout_img_selector);
            handler = GoldsDialogActivity.instance.payHandler;
            billingObserver = new BillingHandler(handler, GoldsDialogActivity.instance);
            billingService = new BillingService();
            billingService.setContext(GoldsDialogActivity.instance);
            ResponseHandler.setUiCallback(billingObserver);
        } else {
            this.googleCheckBtn.setBackgroundResource(R.drawable.google_checkout_img_2);
        }

        requestId = System.currentTimeMillis() + "";
    }

    @Override
    public final void onClose() {
        requestId = null;
        if (billingService != null) {
            billingService.unbindMarketService();
        }
    }

    /**
     * Any touch that reaches this view itself, and not a child that consumes it, closes the
     * dialog.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        this.close();
        return true;
    }
}
