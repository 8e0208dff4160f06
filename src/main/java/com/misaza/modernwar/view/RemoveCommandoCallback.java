/*
 * Applies a commando removal once the server replies: it hides the loading overlay, lowers both
 * the commando-info count and the profile commando count by one, marks the row's slot as type 2,
 * and refreshes the open commando dialog. It does not inspect the reply body. Type 2 is the same
 * value BuyPositionCallback sets after a purchase.
 */
package com.misaza.modernwar.view;

import android.content.Context;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ContextRequestDelegate;

final class RemoveCommandoCallback extends ContextRequestDelegate {
    final SoldierItemView owner;

    RemoveCommandoCallback(SoldierItemView owner, Context context) {
        super(context, 0);
        this.owner = owner;
    }

    @Override
    public final void onSuccess() {
        MainActivity.instance.hideLoading();
        --AppBase.commandoInfo.commandoCount;
        AppBase.profile.commandoCount--;
        this.owner.commando.type = 2;
        if (MainActivity.instance.commandoDialog != null) {
            MainActivity.instance.commandoDialog.refresh();
        }

    }
}
