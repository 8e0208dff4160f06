/*
 * Store dialog with tabs for props and for ground, air and sea equipment. Choosing a tab draws its
 * cached AppBase list at once, or, when that list is missing or empty, shows a loading view and
 * sends a request whose task fills the cache and calls the matching show method. Each show method
 * draws only while its tab is selected and shows a server-error message when the cache is still
 * empty.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Context;
import android.widget.LinearLayout;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.GameApi;
import com.misaza.modernwar.model.CardDetail;
import com.misaza.modernwar.model.EquipmentInfo;
import com.misaza.modernwar.view.StoreEquipmentBuyView;
import com.misaza.modernwar.view.PropsBuyView;
import com.misaza.modernwar.view.adapter.EquipmentAdapter;
import com.misaza.modernwar.view.adapter.PropsAdapter;
import com.dalrovel.common.util.DisplayUtil;
import com.dalrovel.common.util.Logger;
import com.dalrovel.common.util.SoundManager;
import com.dalrovel.common.view.TabSelectionListener;
import com.dalrovel.common.view.TabStrip;

@SuppressWarnings("synthetic-access")
public final class StoreDialogView extends BaseTabbedDialogView implements TabSelectionListener {
	static String TAG = "StoreDialogView";
	/**
	 * Tab opened by onShow; set to 1 in the constructor.
	 */
	int currentTab;
	LinearLayout tabLayout;
	TabStrip tabs;
	PropsAdapter propsAdapter;
	EquipmentAdapter equipmentAdapter;
	StoreEquipmentBuyView equipmentDetailView;
	PropsBuyView propsDetailView;

	public StoreDialogView(Context context) {
		super(R.layout.store_dialog_view1, context);
		currentTab = 1;
		// Tab spacing of 4 dp, converted to pixels for the strip.
		int space = DisplayUtil.dipToPx(context, 4.0F);
		tabLayout = (LinearLayout) findViewById(R.id.tab_llayout);
		// Tab ids 1 to 4 map to the props, ground, air and sea lists, each with its own
		// global cache.
		tabs = new TabStrip(new int[] {
				R.string.title_store_tab1,
				R.string.title_store_tab2,
				R.string.title_store_tab3,
				R.string.title_store_tab4 },
				new int[] { 1, 2, 3, 4 }, currentTab, tabLayout,
				this, new int[] {
						R.drawable.bkg_tab_four_selected,
						R.drawable.bkg_tab_four_notselected }, space);
		// The purchase sound is loaded here and unloaded in onClose, so each load is paired with an
		// unload.
		SoundManager.loadEffects(context, new Integer[] { Integer.valueOf(R.raw.store_buy) });
	}

	/**
	 * Draws only while tab 1 is selected; the props adapter is created on first use and then
	 * handed to setAdapter each time.
	 */
	final void showPropsTab() {
		if (tabs.selectedId == 1) {
			if (AppBase.storePropsList == null || AppBase.storePropsList.size() == 0) {
				showMessage(R.string.common_server_error);
				return;
			} else {
				if (propsAdapter == null) {
					propsAdapter = new PropsAdapter(
							AppBase.storePropsList);
				}
				setAdapter(propsAdapter);
				// contentRoot is put back only when it has no parent, so it is not added to
				// contentLayout twice.
				if (contentRoot.getParent() == null) {
					contentLayout.removeAllViews();
					contentLayout.addView(contentRoot);
				}
			}
		}
	}

	/**
	 * One EquipmentAdapter serves ground, air and sea: whichever tab draws first creates it, and
	 * later draws push that tab's list in with setItems before setAdapter. Example: after ground,
	 * opening air calls setItems with the air list.
	 */
	final void showGroundTab() {
		if (tabs.selectedId == 2) {
			if (AppBase.storeGroundEquipmentList == null || AppBase.storeGroundEquipmentList.size() == 0) {
				showMessage(R.string.common_server_error);
				return;
			} else {
				if (equipmentAdapter == null) {
					equipmentAdapter = new EquipmentAdapter(
							AppBase.storeGroundEquipmentList);
				} else {
					equipmentAdapter.setItems(AppBase.storeGroundEquipmentList);
				}
				setAdapter(equipmentAdapter);
				if (contentRoot.getParent() == null) {
					contentLayout.removeAllViews();
					contentLayout.addView(contentRoot);
				}
			}
		}
	}

	/**
	 * Same steps as showGroundTab, for tab 3 and the air cache.
	 */
	final void showAirTab() {
		if (tabs.selectedId == 3) {
			if (AppBase.storeAirEquipmentList == null || AppBase.storeAirEquipmentList.size() == 0) {
				showMessage(R.string.common_server_error);
				return;
			} else {
				if (equipmentAdapter == null) {
					equipmentAdapter = new EquipmentAdapter(
							AppBase.storeAirEquipmentList);
				} else {
					equipmentAdapter.setItems(AppBase.storeAirEquipmentList);
				}
				setAdapter(equipmentAdapter);
				if (contentRoot.getParent() == null) {
					contentLayout.removeAllViews();
					contentLayout.addView(contentRoot);
				}
			}
		}
	}

	/**
	 * Same steps as showGroundTab, for tab 4 and the sea cache.
	 */
	final void showSeaTab() {
		if (tabs.selectedId == 4) {
			if (AppBase.storeSeaEquipmentList == null || AppBase.storeSeaEquipmentList.size() == 0) {
				showMessage(R.string.common_server_error);
				return;
			} else {
				if (equipmentAdapter == null) {
					equipmentAdapter = new EquipmentAdapter(
							AppBase.storeSeaEquipmentList);
				} else {
					equipmentAdapter.setItems(AppBase.storeSeaEquipmentList);
				}
				setAdapter(equipmentAdapter);
				if (contentRoot.getParent() == null) {
					contentLayout.removeAllViews();
					contentLayout.addView(contentRoot);
				}
			}
		}
	}

	@Override
	public final void onItemSelected(int tabId, boolean isClick) {
		// A click always switches tabs; otherwise the content changes only if select accepts
		// the id, and any other case is just logged.
		if (isClick || tabs.select(tabId)) {
			if (isClick) {
				// With a click the condition stops before select, so select is called here
				// instead.
				tabs.select(tabId);
			}
			switch (tabId) {
			case 1:
				// An empty cache counts as missing, so a tab whose last reply was empty is
				// requested again on every visit.
				if (AppBase.storePropsList == null || AppBase.storePropsList.size() == 0) {
					showLoading();
					GameApi.getInstance().getPropsList(new PropsTask(this, getContext()));
				} else {
					showPropsTab();
				}
				break;
			case 2:
				if (AppBase.storeGroundEquipmentList == null || AppBase.storeGroundEquipmentList.size() == 0) {
					showLoading();
					// The second argument selects the category: 1 for ground, 3 for air and 2
					// for sea items. All three replies are read from "eqpList".
					GameApi.getInstance().getEquipmentList(new GroundEquipmentTask(this, getContext()), 1);
				} else {
					showGroundTab();
				}
				break;
			case 3:
				if (AppBase.storeAirEquipmentList == null || AppBase.storeAirEquipmentList.size() == 0) {
					showLoading();
					GameApi.getInstance().getEquipmentList(new AirEquipmentTask(this, getContext()), 3);
				} else {
					showAirTab();
				}
				break;
			case 4:
				if (AppBase.storeSeaEquipmentList == null || AppBase.storeSeaEquipmentList.size() == 0) {
					showLoading();
					GameApi.getInstance().getEquipmentList(new SeaEquipmentTask(this, getContext()), 2);
				} else {
					showSeaTab();
				}
				break;
			}
		} else {
			Logger.log(TAG, new StringBuilder(" changeContentByTabId error ")
					.append(tabId).append(" ").append(isClick).toString());
		}
	}

	public final void showEquipmentDetail(EquipmentInfo card) {
		// The detail views are created lazily and reused; onClose clears them so the next store
		// session builds them again.
		if (equipmentDetailView == null) {
			this.equipmentDetailView = new StoreEquipmentBuyView(getContext());
		}
		this.equipmentDetailView.setItem(card);
	}

	public final void showPropsDetail(CardDetail card) {
		if (propsDetailView == null) {
			propsDetailView = new PropsBuyView(getContext());
		}
		this.propsDetailView.setItem(card);
	}

	@Override
	public final void onShow() {
		// Reopens currentTab as a click, so a request is sent again for any tab whose cache is
		// still empty.
		onItemSelected(currentTab, true);
	}

	@Override
	public final void onClose() {
		// The activity's status is refreshed before its references to this dialog are cleared.
		MainActivity.instance.refreshStatus();
		MainActivity.instance.currentView = null;
		MainActivity.instance.storeDialogView = null;
		SoundManager.unloadEffects(new Integer[] { Integer.valueOf(R.raw.store_buy) });
		propsDetailView = null;
		equipmentDetailView = null;
	}
}
