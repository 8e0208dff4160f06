/*
 * One click handler shared by a SoldierItemView's remove and visit buttons, which it tells apart
 * by view id. Remove shows the loading overlay and asks the server to delete the row's commando by
 * id, and RemoveCommandoCallback handles the reply. Visit opens the other player's profile.
 */
package com.misaza.modernwar.view;

import android.view.View;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.GameApi;
import com.dalrovel.common.view.ClickHandler;

final class CommandoClickListener extends ClickHandler {
    final SoldierItemView owner;

    CommandoClickListener(SoldierItemView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void click(View view) {
        if (view.getId() == R.id.remove_btn) {
            MainActivity.instance.showLoading();
            GameApi.getInstance().deleteCommando(new RemoveCommandoCallback(this.owner, this.owner.getContext()), this.owner.commando.id);
        } else if (view.getId() == R.id.visit_btn) {
            MainActivity.instance.showProfileOtherView(this.owner.commando.playerId, this.owner.commando.name);
        }

    }
}
