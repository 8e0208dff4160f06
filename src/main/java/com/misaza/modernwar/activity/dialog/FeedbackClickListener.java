/*
 * Opens an email composer to the support address so the user can report a gold purchase. The
 * subject is built from the app name, the failure-feedback label, "Buy Golds" and the player id.
 * If starting the activity throws, for example when no app handles ACTION_SEND, a tip view showing
 * the address is added to the window instead.
 */
package com.misaza.modernwar.activity.dialog;

import android.content.Intent;
import android.view.View;

import com.misaza.modernwar.R;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.view.SimpleTipView;
import com.dalrovel.common.util.ViewUtils;
import com.dalrovel.common.view.ClickHandler;

final class FeedbackClickListener extends ClickHandler {

	final GoldsDialogActivity activity;
	FeedbackClickListener(GoldsDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void click(View v) {
		try {
			Intent intent = new android.content.Intent(
					Intent.ACTION_SEND);
			intent.setType("plain/text");
			intent.putExtra(android.content.Intent.EXTRA_EMAIL,
					new String[] { "support@games.example" });
			intent.putExtra(
					android.content.Intent.EXTRA_SUBJECT,
					activity.getResources().getString(R.string.app_name)
							+ " "
							+ activity.getResources().getString(R.string.btn_failure_feedback)
							+ " Buy Golds " + AppBase.profile.playerId);
			activity.startActivity(intent);
		} catch (Throwable t) {
			ViewUtils.addToWindow(new SimpleTipView(activity
					.getResources().getString(R.string.mail_to,
							"support@games.example"), activity));
		}
	}
}
