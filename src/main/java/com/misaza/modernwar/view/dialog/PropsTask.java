package com.misaza.modernwar.view.dialog;

import android.content.Context;

import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ContextRequestDelegate;
import com.misaza.modernwar.app.GameDataParser;
import com.misaza.modernwar.model.CardDetail;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("synthetic-access")
final class PropsTask extends ContextRequestDelegate {
	final StoreDialogView storeDialogView;

	PropsTask(StoreDialogView context,
			Context context2) {
		super(context2, 1);
		storeDialogView = context;
	}

	@Override
	public final void onSuccess() {
		// Unlike the other lists, this one is always replaced; a missing or empty reply sets it to
		// null so the next visit fetches it again.
		ArrayList<CardDetail> battleList = null;
		JSONArray jsonArray = body.optJSONArray("propsList");
		if (jsonArray != null && jsonArray.length() != 0) {
			battleList = new ArrayList<CardDetail>();
			for (int index = 0; index < jsonArray.length(); ++index) {
				JSONObject jsonObject1 = jsonArray.optJSONObject(index);
				// Array slots that are not objects, or that parseCardDetail rejects, are skipped.
				CardDetail battle = GameDataParser.parseCardDetail(jsonObject1);
				if (battle != null) {
					battleList.add(battle);
				}
			}
		}
		AppBase.storePropsList = battleList;
		storeDialogView.showPropsTab();
	}
}
