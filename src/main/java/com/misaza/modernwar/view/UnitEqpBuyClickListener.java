/*
 * Buy button handler for UnitEqpBuyView: shows loading and requests one unit of the dialog's
 * equipment, with a BuyResponseHandler that reaches the dialog through this listener.
 */
package com.misaza.modernwar.view;

import android.view.View;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.GameApi;
import com.dalrovel.common.view.ClickHandler;

final class UnitEqpBuyClickListener extends ClickHandler {

    final UnitEqpBuyView owner;
    UnitEqpBuyClickListener(UnitEqpBuyView owner) {
        this.owner = owner;
    }

    @Override
    public final void click(View v) {
        MainActivity.instance.showLoading();
        GameApi.getInstance().buyEquipment(
                new BuyResponseHandler(this,this.owner.getContext()),owner.data.id,1);//每次买一个
    }

}
