/*
 * Parses the golds shop response. It stores goldTip, then stores the goldList entries as
 * GemProduct objects in AppBase, and then asks the dialog to show them. Each entry's cnt, disCnt,
 * id, p, pcn and ckoutPid map to count, discountPercent, id, basePrice, vipPrice and name.
 */
package com.misaza.modernwar.activity.dialog;

import android.content.Context;

import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ContextRequestDelegate;
import com.misaza.modernwar.model.GemProduct;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class GoldsLoadCallback extends ContextRequestDelegate {
	final GoldsDialogActivity activity;
	GoldsLoadCallback(GoldsDialogActivity activity, Context context) {
		super(context, 2);
		this.activity = activity;
	}

	@Override
	public final void onSuccess() {
		AppBase.goldTip = body.optString("goldTip");
		JSONArray arr = body.optJSONArray("goldList");
		ArrayList<GemProduct> productList;
		// A missing or empty goldList yields null, not an empty list, so readers of
		// AppBase.goldProductList must handle null.
		if (arr == null || arr.length() == 0) {
			productList = null;
		} else {
			productList = new ArrayList<GemProduct>();
			for (int i = 0; i < arr.length(); i++) {
				JSONObject obj = arr.optJSONObject(i);
				GemProduct t;
				// Entries that are not JSON objects are skipped, so a three-item list with one bad
				// entry yields two products; missing fields fall back to the org.json opt defaults
				// such as 0 and NaN.
				if (obj == null) {
					t = null;
				}else {
					t = new GemProduct();
					t.count = obj
							.optInt("cnt");
					t.discountPercent = obj
							.optInt("disCnt");
					t.id = obj
							.optInt("id");
					t.basePrice = obj.optDouble("p");
					t.vipPrice = obj.optDouble("pcn");
					t.name = obj
							.optString("ckoutPid");
				}
				if (t != null) {
					productList.add(t);
				}
			}
		}
		AppBase.goldProductList = productList;
		// showGoldItems runs only after the shared list has been replaced, so it reads the new
		// products.
		activity.showGoldItems();
	}
}
