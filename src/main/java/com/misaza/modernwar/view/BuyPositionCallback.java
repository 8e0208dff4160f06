/*
 * Handles the server reply to a buy-position request from BuyPositionItemView. On ec 0 it marks
 * the row's slot as type 2, raises the cached position count by one and refreshes the open
 * commando dialog. On ec 1 it shows the not-enough-gold dialog, and any other code shows a server
 * error toast.
 */
package com.misaza.modernwar.view;

import android.content.Context;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ContextRequestDelegate;
import com.dalrovel.common.util.ViewUtils;

final class BuyPositionCallback extends ContextRequestDelegate {
    final BuyPositionItemView owner;

    BuyPositionCallback(BuyPositionItemView owner, Context context) {
        super(context, 0);
        this.owner = owner;
    }

    @Override
    public final void onSuccess() {
        int ec = this.body.optInt("ec");
        if (ec == 0) {
            this.owner.commando.type = 2;
            ++AppBase.commandoInfo.positionCount;
            if (MainActivity.instance.commandoDialog != null) {
                MainActivity.instance.commandoDialog.refresh();
            }
        } else if (ec == 1) {
            MainActivity.instance.showGoldLessDialog(AppBase.commandoInfo.positionPrice);
        } else {
            ViewUtils.showToast(R.string.common_server_error, this.owner.getContext());
        }

        // Every reply overwrites the gold balance from gdCnt, whatever ec is; if the field is
        // missing, optInt yields 0.
        AppBase.profile.gold = this.body.optInt("gdCnt");
        MainActivity.instance.hideLoading();
    }
}
