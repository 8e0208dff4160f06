/*
 * Guide callback that sends the same attack request as the row's attack button, unless a battle
 * view is already showing, and in either case ends by setting canClose on the rivals dialog.
 */
package com.misaza.modernwar.view;

import com.misaza.modernwar.activity.GuideCallback;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.activity.PvpActivity;
import com.misaza.modernwar.app.GameApi;

final class TipClosedListener implements GuideCallback{

	final DelayedTipRunnable owner;
	
	TipClosedListener(DelayedTipRunnable owner){
		this.owner = owner;
	}
	@Override
	public final void execute() {

		if (!PvpActivity.isVsShowing) {

			MainActivity.instance.showLoading();
			GameApi.getInstance().attackPlayer(
					new AttackResponseHandler(owner.owner),
					this.owner.owner.data.id, 1);
		}
		
		// The guide step is done, so the rivals dialog may be closed again.
		MainActivity.instance.rivalsDialog.canClose = true;
	}

}
