/*
 * Tapping an equipment slot makes PvpActivity show the slot's item and ownership flag, both read
 * at tap time from the latest bind.
 */
package com.misaza.modernwar.view;

import android.view.View;

import com.misaza.modernwar.activity.PvpActivity;
import com.dalrovel.common.view.ClickHandler;

final class UnitEqpItemClickListener extends ClickHandler {

    final UnitEqpItemView owner;
    UnitEqpItemClickListener(UnitEqpItemView owner) {
        this.owner = owner;
    }

    @Override
    public final void click(View view) {
        PvpActivity.instance.showEquipment(owner.data,owner.isOwn);
    }

}
