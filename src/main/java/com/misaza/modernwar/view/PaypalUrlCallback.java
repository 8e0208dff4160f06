/*
 * Handles the reply to the PayPal order request. The loading overlay is hidden first in every
 * case. A non-blank url closes the pay-method dialog, is stored in AppBase.playerName with the
 * device reference token appended as the drt parameter, and leads to a launch of PaypalActivity
 * with request code 101. A blank or missing url shows a server error toast.
 */
package com.misaza.modernwar.view;

import android.content.Context;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.BaseActivity;
import com.misaza.modernwar.activity.PaypalActivity;
import com.misaza.modernwar.activity.dialog.GoldsDialogActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ContextRequestDelegate;
import com.dalrovel.common.util.ViewUtils;

final class PaypalUrlCallback extends ContextRequestDelegate {
    final PayMethodView owner;

    PaypalUrlCallback(PayMethodView owner, Context context) {
        super(context, 0);
        this.owner = owner;
    }

    @Override
    public final void onSuccess() {
        GoldsDialogActivity.instance.hideLoading();
        String url = this.body.optString("url");
        if (url != null && url.trim().length() != 0) {
            ViewUtils.removeFromParent(this.owner);
            AppBase.playerName = url + "&drt=" + GoldsDialogActivity.deviceReferenceToken;
            ((BaseActivity)this.owner.getContext()).launchForResult(PaypalActivity.class,101);
        } else {
            ViewUtils.showToast(R.string.common_server_error, this.owner.getContext());
        }

    }
}
