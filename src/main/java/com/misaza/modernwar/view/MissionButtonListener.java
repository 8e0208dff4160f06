package com.misaza.modernwar.view;

import android.view.View;

import com.misaza.modernwar.R;
import com.dalrovel.common.view.ClickHandler;

final class MissionButtonListener extends ClickHandler {
	final MessageItemView outer;
	
	MissionButtonListener(MessageItemView owner) {
		outer = owner;
	}
	
	/**
	 * btn1 runs the action for the message type; btn2 always deletes. Types not listed do nothing.
	 */
	@Override
	public final void click(View v) {
		int vid = v.getId();
		if (vid == R.id.btn1) {
			switch (outer.message.type) {
			case 1 : 
			case 11 : 
			case 12 : 
			case 17 : 
			case 21 :
				outer.onShowErrorMessage();
				break;
				
			// Same action as the group above.
			case 5 :
			case 3 : 
			case 20 : 
			case 16 :
				outer.onShowErrorMessage();
				break;
				
			case 7 : 
				outer.onShowBattle();
				break;
				
			case 6 : 
				outer.onEnterEquipmentShop();
				break;
				
			case 8 :
			case 15 :
			case 14 : 
			case 22 :
			case 2 : 
				outer.onConfirmMessage();
				break;
				
			case 4 : 
				outer.onShowSanction();
				break;
			}
		} else if (vid == R.id.btn2) {
			outer.onDeleteMessage();
		}
	}
}
