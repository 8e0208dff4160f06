/*
 * Handles both buttons of UpgradeView by view id. next_time_btn only removes the view, and any
 * other id does nothing.
 */
package com.misaza.modernwar.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.misaza.modernwar.R;
import com.misaza.modernwar.app.AppBase;
import com.dalrovel.common.util.ViewUtils;
import com.dalrovel.common.view.ClickHandler;

/**
 * Updating opens storeUrl and finishes the activity so that the old version stops running.
 */
final class UpgradeClickListener extends ClickHandler {
	final UpgradeView owner;

	UpgradeClickListener(UpgradeView upgradeView) {
		owner = upgradeView;
	}

	@Override
	public void click(View v) {
		int viewId = v.getId();
		if (viewId == R.id.update_btn) {
			Uri uri = Uri.parse(AppBase.gameSettings.storeUrl);
			// The owner's context must be an Activity, and the view is removed before that
			// activity finishes.
			Activity activity = (Activity) owner.getContext();
			activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
			ViewUtils.removeFromParent(owner);
			activity.finish();
			System.gc();

		} else if (viewId == R.id.next_time_btn) {
			ViewUtils.removeFromParent(owner);
		}
	}
}
