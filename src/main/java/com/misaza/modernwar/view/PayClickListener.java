/*
 * Click handler shared by a PayMethodView's payment buttons. The google_check button does nothing
 * unless the game settings enable it; when they do, it runs BillingCheckTask on a new thread so
 * the billing calls stay off the UI thread. Any other button takes the PayPal route. If b.a() is
 * null, its f() check fails, or the device reference token is blank, it logs and shows the retry
 * dialog. Otherwise it stores the item, shows the loading overlay and requests an order URL, which
 * PaypalUrlCallback handles.
 */
package com.misaza.modernwar.view;

import android.view.View;

import com.c.a.a.b;
import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.dialog.GoldsDialogActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.GameApi;
import com.dalrovel.common.util.Logger;
import com.dalrovel.common.util.FormatUtils;
import com.dalrovel.common.view.ClickHandler;

final class PayClickListener extends ClickHandler {
    final PayMethodView owner;

    PayClickListener(PayMethodView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void click(View view) {
        if (view.getId() == R.id.google_check) {
            if (AppBase.gameSettings == null || !AppBase.gameSettings.googleCheckoutEnabled) {
                return;
            }
            new Thread(new BillingCheckTask(this)).start();
            return;
        }
        if (b.a() == null || !b.a().f() || FormatUtils.isBlank(GoldsDialogActivity.deviceReferenceToken)) {
            Logger.log("GemItemView", " payWithPaypal error");
            // The log records only whether the token is present, not its value.
            Logger.log("GemItemView", " payWithPaypal _deviceReferenceToken = "
                    + (FormatUtils.isBlank(GoldsDialogActivity.deviceReferenceToken) ? "empty" : "present"));
            ((GoldsDialogActivity)this.owner.getContext()).showRetryDialog();
        } else {
            AppBase.worldData = this.owner.item;
            GoldsDialogActivity.instance.showLoading();
            GameApi.getInstance().setPaypalOrder(this.owner.item.id, new PaypalUrlCallback(this.owner, this.owner.getContext()));
        }
    }
}
