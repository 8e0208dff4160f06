/*
 * Checks the rename form when the buy button is tapped, and sends the name and avatar update only
 * when all checks pass.
 */
package com.misaza.modernwar.view.dialog;

import android.view.View;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.GameApi;
import com.dalrovel.common.util.FormatUtils;
import com.dalrovel.common.util.ViewUtils;
import com.dalrovel.common.view.ClickHandler;

final class ConfirmNameListener extends ClickHandler {
	final ChangeNameAvatarDialog owner;

	ConfirmNameListener(ChangeNameAvatarDialog dialog) {
		super();
		this.owner = dialog;
	}

	@Override
	public final void click(View view) {
		// The trimmed name is stored on the dialog before validation, so it is overwritten even
		// when the length check fails.
		this.owner.newName = this.owner.nameEdit.getText().toString().trim();
		int length = FormatUtils.byteLength(this.owner.newName);
		// Length is measured by FormatUtils.byteLength and must be 4 to 15 inclusive. With a byte
		// count of 3 or 16 the tip toast is shown and nothing else happens.
		if (length >= 4 && length <= 15) {
			// Normalization runs after the length check, so the name that is sent may differ from
			// the one that was measured.
			this.owner.newName = FormatUtils
					.normalizeWhitespace(this.owner.newName);
			// Checks run in order: avatar chosen, then gold against renamePrice, then the request.
			// Too little gold opens showGoldLessDialog and sends nothing.
			if (this.owner.selectedAvatarId == 0) {
				this.clickable = false;
				ViewUtils.showToast(R.string.guide_plz_select_avatar_img,
						this.owner.getContext());
			} else if (AppBase.profile.gold < AppBase.gameSettings.renamePrice) {
				MainActivity.instance
						.showGoldLessDialog(AppBase.gameSettings.renamePrice);
			} else {
				// The loading overlay shown here is hidden by ChangeNameCallback.
				MainActivity.instance.showLoading();
				GameApi
						.getInstance()
						.updateNameAndAvatar(
								new ChangeNameCallback(this, this.owner
										.getContext()), owner.newName,
								owner.selectedAvatarId);
			}
		} else {
			ViewUtils.showToast(R.string.guide_name_length_tip,
					this.owner.getContext());
		}
	}
}
