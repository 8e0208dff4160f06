/*
 * Handles the sell-all and sell-one buttons of an EquipmentSellView. With a count of zero it does
 * nothing. Otherwise it chooses the quantity (the whole count or 1), shows loading, sends the sell
 * request with a SellItemCallback that holds that quantity, and removes the sell view at once
 * without waiting for the reply.
 */
package com.misaza.modernwar.view;

import android.view.View;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.GameApi;
import com.dalrovel.common.util.ViewUtils;
import com.dalrovel.common.view.ClickHandler;

final class SellClickListener extends ClickHandler {

    final EquipmentSellView owner;
    SellClickListener(EquipmentSellView owner) {
        this.owner = owner;
    }

    @Override
    public final void click(View v) {
        int id = v.getId();
        if(owner.equipment.count!=0){
            int quantity = 0;
            if(id==R.id.sell_all_btn){
                quantity = owner.equipment.count;
            }else if(id==R.id.sell_one_btn){
                quantity = 1;
            }
            MainActivity.instance.showLoading();
            GameApi.getInstance().sellEquipment(new SellItemCallback(owner,owner.getContext(),quantity), owner.equipment.id,quantity);
            
            ViewUtils.removeFromParent(owner);
        }
    }

}
