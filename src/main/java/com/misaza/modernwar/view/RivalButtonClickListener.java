/*
 * Shared click handler for a rival row's attack and capture buttons, which it tells apart by view
 * id. Each button shows loading and then sends its request with an AttackResponseHandler for the
 * same row. Both are skipped while PvpActivity.isVsShowing is true, so a second tap cannot start
 * another battle while one is being shown.
 */
package com.misaza.modernwar.view;

import android.view.View;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.activity.PvpActivity;
import com.misaza.modernwar.app.GameApi;
import com.dalrovel.common.view.ClickHandler;

final class RivalButtonClickListener extends ClickHandler{

    final RivalItemView owner;
    RivalButtonClickListener(RivalItemView owner){
        this.owner = owner;
    }
    @Override
    public final void click(View v) {
        int id = v.getId();
        if(id==R.id.attack_btn){
            if (!PvpActivity.isVsShowing) {

                MainActivity.instance.showLoading();
                GameApi.getInstance().attackPlayer(new AttackResponseHandler(owner),owner.data.id, 1);
            }
        }else if(id==R.id.capture_btn){
            if (!PvpActivity.isVsShowing) {
                MainActivity.instance.showLoading();
                GameApi.getInstance().capture(new AttackResponseHandler(owner),owner.data.id);
            }
        }
    }

}
