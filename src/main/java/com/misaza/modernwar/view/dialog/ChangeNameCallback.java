package com.misaza.modernwar.view.dialog;

import android.content.Context;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ContextRequestDelegate;
import com.dalrovel.common.util.ViewUtils;

final class ChangeNameCallback extends ContextRequestDelegate {
	final ConfirmNameListener owner;

	ChangeNameCallback(ConfirmNameListener listener, Context context) {
		super(context, 0);
		this.owner = listener;
	}

	@Override
	public final void onSuccess() {
		MainActivity.instance.hideLoading();
		int result = this.body.optInt("ec");
		// Gold is overwritten from "gdCnt" for every result; a missing key leaves it as it was.
		AppBase.profile.gold = this.body.optInt("gdCnt", AppBase.profile.gold);

		if (result == 0) {
			ViewUtils.showToast(R.string.common_success,
					this.owner.owner.getContext());
			// The profile name and avatar change only on success, after closing. Result 1 opens
			// showGoldLessDialog with the rename price.
			this.owner.owner.close();
			AppBase.profile.name = this.owner.owner.newName;
			AppBase.profile.avatarId = this.owner.owner.selectedAvatarId;
			if (MainActivity.instance.profileDialogView != null) {
				MainActivity.instance.profileDialogView.refresh();
			}
		} else if (result == 1) {
			MainActivity.instance
					.showGoldLessDialog(AppBase.gameSettings.renamePrice);
		} else {
			ViewUtils.showToast(R.string.common_server_error,
					this.owner.owner.getContext());
		}
	}
}
