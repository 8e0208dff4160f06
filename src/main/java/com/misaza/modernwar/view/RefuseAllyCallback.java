/*
 * Handles a successful refusal of an ally request. It hides the loading indicator, shows a success
 * toast, deletes the message and dismisses the message row.
 */
package com.misaza.modernwar.view;

import android.content.Context;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.ContextRequestDelegate;
import com.misaza.modernwar.app.GameApi;
import com.dalrovel.common.util.ViewUtils;

/**
 * Same as AcceptAllyCallback but leaves AppBase.friendList and the friend count untouched.
 */
final class RefuseAllyCallback extends ContextRequestDelegate {
	
	final MessageItemView outer;
	
	RefuseAllyCallback(MessageItemView messageItemView, Context context) {
		super(context, 0);
		outer = messageItemView;
	}
	
	@Override
	public final void onSuccess() {
		MainActivity.instance.hideLoading();
		ViewUtils.showToast(R.string.common_success, outer.getContext());
		// The null callback means the delete's reply is not handled anywhere here.
		GameApi.getInstance().deleteMessage(null, outer.message.id);
		outer.dismiss();
	}
}
