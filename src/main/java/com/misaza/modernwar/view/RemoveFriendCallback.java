/*
 * Applies a successful friend-removal reply by dropping the row's entry from the matching cached
 * list and refreshing the social dialog when it is open. The reply body is not read, and loading
 * is hidden on every path.
 */
package com.misaza.modernwar.view;

import android.content.Context;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ContextRequestDelegate;

final class RemoveFriendCallback extends ContextRequestDelegate {
	final RemoveConfirmListener listener;

	RemoveFriendCallback(RemoveConfirmListener listener, Context context) {
		super(context, 0);
		this.listener = listener;
	}

	@Override
	public void onSuccess() {
		// Relation 1 entries live in enemyList and relation 0 in friendList; if a list is null
		// nothing is removed or refreshed.
		if (listener.view.entry.relation == 1) {
			if (AppBase.enemyList != null) {
				// List.remove(Object) removes the first element equal to the row's entry, and
				// leaves the list unchanged if there is none.
				AppBase.enemyList.remove(listener.view.entry);
				if (MainActivity.instance.socialDialogView != null) {
					MainActivity.instance.socialDialogView.refreshList();
				}
			}
		} else if (listener.view.entry.relation == 0) {
			if (AppBase.friendList != null) {
				AppBase.friendList.remove(listener.view.entry);
				if (MainActivity.instance.socialDialogView != null) {
					MainActivity.instance.socialDialogView.refreshList();
				}
			}
		}
		MainActivity.instance.hideLoading();
	}
}
