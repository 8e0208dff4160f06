/*
 * Handles the visit and action buttons on a social row; visit opens the other player's profile.
 * For a friend (relation 0), the action button asks for confirmation before removing. For an enemy
 * (relation 1), it starts an attack unless the PvP VS screen is already flagged.
 */
package com.misaza.modernwar.view;

import android.app.AlertDialog;
import android.view.View;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.activity.PvpActivity;
import com.misaza.modernwar.app.GameApi;
import com.dalrovel.common.view.ClickHandler;

final class SocialItemClickListener extends ClickHandler {
	final SocialItemView view;

	SocialItemClickListener(SocialItemView view) {
		this.view = view;
	}

	@Override
	public void click(View v) {
		int id = v.getId();
		if (id == R.id.visit_btn) {
			MainActivity.instance.showProfileOtherView(view.entry.id, view.entry.name);
		} else if (id == R.id.oper_btn) {
			if (view.entry.relation == 0) {
				AlertDialog.Builder isDeleteDialog = new AlertDialog.Builder(view.getContext());
				isDeleteDialog.setTitle(view.getResources().getString(R.string.social_friend_confirm))
						.setPositiveButton(view.getResources().getString(R.string.yes),// 按下确定键后的事件
								new RemoveConfirmListener(view))
						.setNegativeButton(view.getResources().getString(R.string.no),// 按下取消键后的事件
								new CancelRemoveListener(view)).create().show();
			} else if (view.entry.relation == 1) {
				// AttackCallback sets isVsShowing before launching PvP, so this blocks a second
				// attack while the flag stays true.
				if (PvpActivity.isVsShowing) {
					return;
				}

				// start pvp
				MainActivity.instance.showLoading();
				// Loading stays visible until AttackCallback parses the reply and hides it.
				GameApi.getInstance().attackPlayer(new AttackCallback(view, view.getContext()), view.entry.id, 7);
			}
		}
	}
}
