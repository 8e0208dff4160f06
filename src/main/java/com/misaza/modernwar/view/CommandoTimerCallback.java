/*
 * Close listener passed to the commando detail by EmptyPosView.buy. On close it clears the cached
 * friend list, turns the bound slot into a type 3 robot slot in place, with timer text formatted
 * from 30, and refreshes the commando dialog if it is open.
 */
package com.misaza.modernwar.view;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;

final class CommandoTimerCallback implements DialogCloseListener {
	final EmptyPosView view;

	CommandoTimerCallback(EmptyPosView view) {
		this.view = view;
	}

	@Override
	public final void onClose() {
		// 清空
		AppBase.friendList = null;
		this.view.item.type = 3;
		this.view.item.timeText = this.view.getResources().getString(
				R.string.commando_limit_time, 30);
		if (MainActivity.instance.commandoDialog != null) {
			MainActivity.instance.commandoDialog.refresh();
		}
	}
}
