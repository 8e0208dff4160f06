/*
 * Dialog listing the player's sanctions from the shared AppBase.sanctionList. onShow loads the
 * list behind a loading view when nothing is cached, or draws the cache at once and then reloads
 * it; SanctionsTask handles each reply and calls refreshList.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Context;
import android.widget.Button;
import android.widget.ListView;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.GameApi;
import com.misaza.modernwar.view.adapter.SanctionsAdapter;

@SuppressWarnings("synthetic-access")
public final class SanctionsDialogView extends BaseDialogView {
	Button refreshButton;
	SanctionsAdapter adapter;
	ListView sanctionsListView;

	public SanctionsDialogView(Context context) {
		super(R.layout.sanctions_dialog_view, context);
		refreshButton = (Button) findViewById(R.id.refresh_btn);
		sanctionsListView = (ListView) findViewById(R.id.sanctions_item_listview);
		refreshButton.setOnClickListener(new RefreshClickListener(this));
	}

	/**
	 * An empty or missing list shows the no-data message; otherwise the adapter is made once and
	 * later given each new list, and the list view goes back into contentLayout only when it has
	 * no parent.
	 */
	public final void refreshList() {
		if (AppBase.sanctionList == null || AppBase.sanctionList.size() == 0) {
			showMessage(R.string.common_no_data_sanctions);
		} else {
			if (adapter == null) {
				adapter = new SanctionsAdapter(getContext(), AppBase.sanctionList);
				sanctionsListView.setAdapter(adapter);
			} else {
				adapter.setItems(AppBase.sanctionList);
			}
			if (sanctionsListView.getParent() == null) {
				contentLayout.removeAllViews();
				contentLayout.addView(sanctionsListView);
			}
		}
	}

	public final void refresh() {
		onShow();
	}

	@Override
	public final void onShow() {
		if (AppBase.sanctionList == null || AppBase.sanctionList.size() == 0) {
			showLoading();
			loadSanctions(1);
		} else {
			refreshList();
			// Error type 9 is used for this reload of a list that is already on screen.
			loadSanctions(9);
		}
	}

	@Override
	public final void onClose() {
		if (MainActivity.instance != null) {
			MainActivity.instance.currentView = null;
			MainActivity.instance.sanctionsDialogView = null;
			MainActivity.instance.refreshStatus();
		}
	}

	public final void loadSanctions(int errorType) {
		GameApi.getInstance().getSanctionList(new SanctionsTask(this,
				getContext(), errorType));
	}
}
