/*
 * Handles a tap on the glory dialog's challenge button. It runs three guards in order and, only if
 * all pass, shows the loading indicator and sends a glory attack on the current holder's id and
 * gloryId; PvpChallengeCallback handles the reply.
 */
package com.misaza.modernwar.view.dialog;

import android.view.View;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.activity.PvpActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.GameApi;
import com.dalrovel.common.util.ViewUtils;
import com.dalrovel.common.view.ClickHandler;

final class ChallengeClick extends ClickHandler
{
	final GloryDialog dialog;
	
	ChallengeClick(GloryDialog dialog)
	{
		this.dialog = dialog;
	}
	
	
	@Override
	public final void click(View view)
	{
		// PvpChallengeCallback sets this flag just before it launches PvpActivity, so taps are
		// ignored while that screen is up.
		if (PvpActivity.isVsShowing) {
			return;
		}
		if (AppBase.instance.getPlayerId() == AppBase.gloryHolder.id) {
			ViewUtils.showToast(R.string.glory_cannt_attack_self, this.dialog.getContext());
			return;
		}
		if (AppBase.profile.level < AppBase.gameSettings.challengeLevel) {
			MainActivity.instance.showLevelNotEnough(AppBase.gameSettings.challengeLevel);
			return;
		}
		MainActivity.instance.showLoading();
		GameApi.getInstance().gloryAttack(new PvpChallengeCallback(this, this.dialog.getContext()), AppBase.gloryHolder.id, AppBase.gloryHolder.gloryId);
	}
}
