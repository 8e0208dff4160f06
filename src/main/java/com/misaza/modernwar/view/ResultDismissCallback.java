/*
 * Runs when the level-up view created by MissionResultView closes. It removes the result dialog
 * and, if the main activity and its mission dialog exist, refreshes that dialog. During guide step
 * 1 at level 2 it also shows the mission dialog's overlay.
 */
package com.misaza.modernwar.view;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.dalrovel.common.util.ViewUtils;

final class ResultDismissCallback implements DialogCloseListener {
	final MissionResultView outer;

	ResultDismissCallback(MissionResultView resultView) {
		outer = resultView;
	}

	@Override
	public final void onClose() {
		ViewUtils.removeFromParent(outer);
		if (MainActivity.instance != null
				&& MainActivity.instance.missionDialogView != null) {
			MainActivity.instance.missionDialogView.refresh();
			if (AppBase.instance.getGuideStep() == 1) {				
				if (AppBase.profile.level == 2) {
					MainActivity.instance.missionDialogView.showOverlay();
				}
			}
		}
	}
}
