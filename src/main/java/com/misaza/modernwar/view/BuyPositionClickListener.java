/*
 * Click handler for a buy-position row. A local check against the cached position price shows the
 * not-enough-gold dialog without sending a request. Otherwise it shows the loading overlay and
 * sends the purchase; BuyPositionCallback handles the reply and hides the overlay.
 */
package com.misaza.modernwar.view;

import android.view.View;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.GameApi;
import com.dalrovel.common.view.ClickHandler;

final class BuyPositionClickListener extends ClickHandler {
    final BuyPositionItemView owner;

    BuyPositionClickListener(BuyPositionItemView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void click(View view) {
        if (AppBase.profile.gold < AppBase.commandoInfo.positionPrice) {
            MainActivity.instance.showGoldLessDialog(AppBase.commandoInfo.positionPrice);
        } else {
            MainActivity.instance.showLoading();
            GameApi.getInstance().buyCommandoPosition(new BuyPositionCallback(this.owner, this.owner.getContext()));
        }
    }
}
