package com.misaza.modernwar.view;

import com.misaza.modernwar.app.GameApi;

/**
 * On dialog close, delete the message on the server and remove its row.
 */
final class MissionRefreshCallback implements DialogCloseListener {
	final MessageItemView outer;
	
	MissionRefreshCallback(MessageItemView owner) {
		outer = owner;
	}
	
	@Override
	public final void onClose() {
		GameApi.getInstance().deleteMessage(null, outer.message.id);
		outer.dismiss();
	}
}
