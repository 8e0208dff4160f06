/*
 * Opens a tip view showing the complete commando help text, which the dialog itself shows
 * shortened.
 */
package com.misaza.modernwar.view.dialog;

import android.view.View;

import com.misaza.modernwar.R;
import com.misaza.modernwar.view.SimpleTipView;
import com.dalrovel.common.util.ViewUtils;
import com.dalrovel.common.view.ClickHandler;

final class CommandoHelpListener extends ClickHandler {
	final CommandoDialog owner;

	CommandoHelpListener(CommandoDialog dialog) {
		super();
		this.owner = dialog;
	}

	@Override
	public final void click(View view) {
		ViewUtils.addToWindow(new SimpleTipView(R.string.commando_help,
				this.owner.getContext()));
	}
}
