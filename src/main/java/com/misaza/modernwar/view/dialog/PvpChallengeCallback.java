/*
 * Handles the reply to ChallengeClick's glory attack. It hides the loading indicator and parses
 * the battle result into AppBase.battleResult. It then either reports a failure, redraws the
 * dialog, or opens PvpActivity for the battle.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Context;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.activity.PvpActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ContextRequestDelegate;
import com.misaza.modernwar.app.GameDataParser;
import com.dalrovel.common.util.ViewUtils;

final class PvpChallengeCallback extends ContextRequestDelegate
{
	final ChallengeClick challengeClick;
	
	PvpChallengeCallback(ChallengeClick challengeClick, Context context)
	{
		super(context, 0);
		this.challengeClick = challengeClick;
	}
	
	
	@Override
	public final void onSuccess()
	{
		MainActivity.instance.hideLoading();
		AppBase.battleResult = GameDataParser.parseBattleResult(this.body.optJSONObject("pvpResult"));
		// A null parse result ends here with a server-error toast, before the holder is touched.
		if (AppBase.battleResult == null)
		{
			ViewUtils.showToast(R.string.common_server_error, this.challengeClick.dialog.getContext());
			return;
		}
		// This runs before the error check, so the holder is updated even when the attack is
		// refused.
		GameDataParser.applyGloryHolder(this.body.optJSONObject("gloryInfoVO"));
		// A positive errorCode ends the attack here without opening PvpActivity. battleResult is then
		// cleared.
		if (AppBase.battleResult.errorCode > 0)
		{
			MainActivity.instance.showPvpError(AppBase.battleResult.errorCode);
			// Only an errorCode of 4 redraws the dialog.
			if (AppBase.battleResult.errorCode == 4) {
				this.challengeClick.dialog.refreshView();
			}
			AppBase.battleResult = null;
			return;
		}
		// Outcome 10 only redraws the dialog with the holder applied above and, unlike the error
		// branch, leaves battleResult set.
		if (AppBase.battleResult.outcome == 10)
		{
			this.challengeClick.dialog.refreshView();
			return;
		}
		PvpActivity.isVsShowing = true;
		MainActivity.instance.launchForResult(PvpActivity.class, 12);
	}
}
