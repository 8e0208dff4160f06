/*
 * Receives the duel list for the battlefield dialog, stores it when it has entries, and redraws
 * the cards.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Context;

import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ContextRequestDelegate;
import com.misaza.modernwar.app.GameDataParser;

import java.util.ArrayList;

final class DuelListCallback extends ContextRequestDelegate {
	final BattleFieldDialog owner;

	DuelListCallback(BattleFieldDialog dialog, Context context, int mode) {
		super(context, mode);
		this.owner = dialog;
	}

	@Override
	public final void onSuccess() {
		ArrayList list = GameDataParser.parseBattlefieldList(this.body.optJSONArray("duelList"));
		// A missing or empty list keeps the cached one, so refreshItems shows the error message
		// only if no list was ever cached.
		if (list != null && list.size() > 0) {
			AppBase.battlefieldList = list;
		}

		this.owner.refreshItems();
	}
}
