/*
 * Reacts to a successful accept-ally request from a message row. It hides the loading indicator,
 * shows a success toast, asks the server to delete the message with no reply handler, and
 * dismisses the row. It then updates the shared ally state in AppBase.
 */
package com.misaza.modernwar.view;

import android.content.Context;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ContextRequestDelegate;
import com.misaza.modernwar.app.GameApi;
import com.dalrovel.common.util.ViewUtils;

final class AcceptAllyCallback extends ContextRequestDelegate {
	final MessageItemView outer;
	
	AcceptAllyCallback(MessageItemView owner, Context context) {
		super(context, 0);
		outer = owner;
	}
	
	@Override
	public final void onSuccess() {
		MainActivity.instance.hideLoading();
		ViewUtils.showToast(R.string.common_success, outer.getContext());
		GameApi.getInstance().deleteMessage(null, outer.message.id);
		outer.dismiss();
		
		// Clear AppBase.friendList once the message has been handled; the new ally counts at once.
		AppBase.friendList = null;
		AppBase.profile.friendCount++;
	}
}
