/*
 * Opens a help tip for the battlefield screen, filling the help text with the current battlefield
 * rate and count from the game settings.
 */
package com.misaza.modernwar.view.dialog;

import android.view.View;

import com.misaza.modernwar.R;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.view.SimpleTipView;
import com.dalrovel.common.view.ClickHandler;
import com.dalrovel.common.util.ViewUtils;

final class BattleFieldHelpListener extends ClickHandler {
	final BattleFieldDialog owner;

	BattleFieldHelpListener(BattleFieldDialog dialog) {
		super();
		this.owner = dialog;
	}

	@Override
	public final void click(View view) {
		// The rate becomes the first format argument with a percent sign appended, so a rate of 20
		// is shown as "20%"; the count is passed unchanged as the second argument.
		ViewUtils
				.addToWindow(new SimpleTipView(this.owner
						.getResources()
						.getString(
								R.string.battlefield_help,
								new StringBuilder(String.valueOf(
										AppBase.gameSettings.battlefieldRate)).append("%")
										.toString(),
								AppBase.gameSettings.battlefieldCount), this.owner
						.getContext()));
	}
}
