/*
 * When the dialog it listens to closes, it deletes the source message with no reply handler and
 * dismisses that message's row.
 */
package com.misaza.modernwar.view;

import com.misaza.modernwar.app.GameApi;

final class SanctionCloseCallback implements DialogCloseListener {
	final MessageItemView outer;
	
	SanctionCloseCallback(MessageItemView owner) {
		outer = owner;
	}
	
	@Override
	public final void onClose() {
		GameApi.getInstance().deleteMessage(null, outer.message.id);
		outer.dismiss();
	}
}
