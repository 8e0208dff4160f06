/*
 * Repeats the shown mission when the do-again button is tapped, showing the loading indicator and
 * sending the mission id; DoAgainResponseCallback hides it once the reply arrives.
 */
package com.misaza.modernwar.view;

import android.view.View;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.GameApi;
import com.dalrovel.common.view.ClickHandler;

final class DoAgainClickListener extends ClickHandler {
	final MissionResultView outer;
	
	DoAgainClickListener(MissionResultView owner) {
		outer = owner;
	}
	
	@Override
	public final void click(View v) {
		MainActivity.instance.showLoading();
		GameApi.getInstance().doMission(
				new DoAgainResponseCallback(this, outer.getContext()), outer.mission.id);
	}
}
