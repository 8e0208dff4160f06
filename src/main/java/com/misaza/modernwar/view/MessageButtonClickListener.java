/*
 * Sends taps on a message row's two buttons to the static actions of MessageItemView. The action
 * for btn1 is chosen by the message type.
 */
package com.misaza.modernwar.view;

import android.view.View;

import com.misaza.modernwar.R;
import com.dalrovel.common.view.ClickHandler;

final class MessageButtonClickListener extends ClickHandler {
	final MessageItemView outer;
	
	MessageButtonClickListener(MessageItemView owner) {
		outer = owner;
	}
	
	/**
	 * btn1 runs the action for the message type; btn2 accepts an ally request. Types not listed do
	 * nothing.
	 */
	@Override
	public final void click(View v) {
		int vid = v.getId();
		if (vid == R.id.btn1) {
			// Both attack groups make the same call, so moving a type from one group to the other
			// changes nothing.
			switch (outer.message.type) {
			case 1 : 
			case 11 : 
			case 12 : 
			case 17 : 
			case 21 :
				MessageItemView.attackSender(outer);
				break;
				
			case 5 :
			case 3 : 
			case 20 : 
			case 16 :
				MessageItemView.attackSender(outer);
				break;
				
			case 7 : 
				MessageItemView.refuseAllyRequest(outer);
				break;
				
			case 6 : 
				MessageItemView.viewComment(outer);
				break;
				
			case 8 :
			case 15 :
			case 14 : 
			case 22 :
			case 2 : 
				MessageItemView.showSanctionDialog(outer);
				break;
				
			case 4 : 
				MessageItemView.requestFreedom(outer);
				break;
			}
		} else if (vid == R.id.btn2) {
			// btn2 does not check the message type, so any row that shows it accepts an ally
			// request.
			MessageItemView.acceptAllyRequest(outer);
		}
	}
}
