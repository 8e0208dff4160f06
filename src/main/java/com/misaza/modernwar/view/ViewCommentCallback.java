package com.misaza.modernwar.view;

import android.content.Context;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.ContextRequestDelegate;

/**
 * Passes 9 to the base constructor where the other callbacks pass 0; on success it hides the
 * loading and removes the row but does not delete the message.
 */
final class ViewCommentCallback extends ContextRequestDelegate {
	/**
	 * The row that started the request.
	 */
	final MessageItemView outer;
	
	ViewCommentCallback(MessageItemView owner, Context context) {
		super(context, 9);
		outer = owner;
	}
	
	@Override
	public final void onSuccess() {
		MainActivity.instance.hideLoading();
		// Only onSuccess is overridden here, so on any other outcome this class leaves the row in
		// place.
		outer.dismiss();
	}
}
