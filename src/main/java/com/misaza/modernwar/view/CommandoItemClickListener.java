package com.misaza.modernwar.view;

import android.view.View;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.view.dialog.CommandoDialog;
import com.dalrovel.common.view.ClickHandler;

final class CommandoItemClickListener extends ClickHandler {
	CommandoItemClickListener(CommandoItemView view) {
		itemView = view;
	}

	@Override
	public final void click(View v) {
		// Only one cell shows operation buttons at a time. The previous selection is hidden first,
		// and this cell is selected only if it holds another player's soldier. Otherwise
		// CommandoDialog.current keeps pointing at the old cell.
		if (MainActivity.instance.commandoDialog != null) {
			if (CommandoDialog.current != null) {
				CommandoDialog.current.setContentVisibility(View.GONE);
			}
			if (itemView.data.type == 0
					&& itemView.data.playerId != AppBase.instance.getPlayerId()) {
				itemView.setContentVisibility(View.VISIBLE);
				// Static, so a single selection is shared by every CommandoItemView.
				CommandoDialog.current = itemView;
			}
		}
	}

	final CommandoItemView itemView;
}
