/*
 * Handles a successful reply to the props request by turning each object in "propsList" into a
 * CardDetail, storing the list in AppBase.storePropsList and asking the store dialog to draw the
 * props tab.
 */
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

	PropsTask(StoreDialogView dialog,
			Context context) {
		super(context, 1);
		storeDialogView = dialog;
	}

	@Override
	public final void onSuccess() {
		ArrayList<CardDetail> propsList = null;
		JSONArray jsonArray = body.optJSONArray("propsList");
		// A missing or empty array leaves the list null, and entries that parse to null are
		// skipped; the cache is overwritten even then, so showPropsTab shows the server-error
		// message and the next visit to tab 1 sends the request again.
		if (jsonArray != null && jsonArray.length() != 0) {
			propsList = new ArrayList<CardDetail>();
			for (int index = 0; index < jsonArray.length(); ++index) {
				JSONObject propsObject = jsonArray.optJSONObject(index);
				CardDetail props = GameDataParser.parseCardDetail(propsObject);
				if (props != null) {
					propsList.add(props);
				}
			}
		}
		AppBase.storePropsList = propsList;
		storeDialogView.showPropsTab();
	}
}
