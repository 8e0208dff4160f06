/*
 * Checks the country chooser's form on confirm. The trimmed name must measure 4 to 15 by
 * byteLength and a flag must be selected. The name and nation id then go into the shared profile,
 * and the avatar chooser opens in place of this dialog.
 */
package com.misaza.modernwar.activity.dialog;

import android.view.View;

import com.misaza.modernwar.R;
import com.misaza.modernwar.app.AppBase;
import com.dalrovel.common.util.FormatUtils;
import com.dalrovel.common.util.ViewUtils;
import com.dalrovel.common.view.ClickHandler;

final class CountrySureClickListener extends ClickHandler {

	final ChooseCountryDialogActivity activity;
	CountrySureClickListener(ChooseCountryDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void click(View v) {
		activity.countryName = activity.nameEdit.getText().toString().trim();
		int length = FormatUtils
				.byteLength(activity.countryName);
		// Both bounds are inclusive: byte lengths 4 and 15 pass, while 3 and 16 show the length
		// tip.
		if (length < 4 || length > 15) {
			clickable =false;
			ViewUtils.showToast(
					R.string.guide_name_length_tip, activity);
		}
		else {
			activity.countryName = FormatUtils
					.normalizeWhitespace(
							activity.countryName);
			// The name is stored before the flag check, so it is kept in the profile even when no
			// country is chosen.
			AppBase.profile.name = activity.countryName;

			if (activity.selectedId == 0) {
				clickable =false;
				ViewUtils.showToast(
						R.string.guide_not_choose_country_tip, activity);
			} else {
				AppBase.profile.nationId = activity.selectedId;
				if (!ChooseAvatarDialogActivity.isShowing) {
					activity.launchWithParams(null, ChooseAvatarDialogActivity.class);
					ChooseAvatarDialogActivity.isShowing = true;
					activity.onClose();
				}
			}
		}
	}
}
