package com.misaza.modernwar.view.dialog;

import android.content.Context;
import android.widget.LinearLayout;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.GameApi;
import com.misaza.modernwar.model.CardDetail;
import com.misaza.modernwar.model.EquipmentInfo;
import com.misaza.modernwar.view.EquipmentBuyView2;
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
	int currentTab;
	LinearLayout tabLayout;
	TabStrip tabs;
	PropsAdapter armorAdapter;
	EquipmentAdapter equipmentAdapter;
	EquipmentBuyView2 propDetailView;
	PropsBuyView equipDetailView;

	public StoreDialogView(Context context) {
		super(R.layout.store_dialog_view1, context);
		currentTab = 1;
		int space = DisplayUtil.dipToPx(context, 4.0F);
		tabLayout = (LinearLayout) findViewById(R.id.tab_llayout);
		// Tab ids 1 to 4 map to the props, equipment, armor and special lists, each with its own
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

	final void showPropsTab() {
		// Each show method draws only if its tab is still selected, because a server reply can
		// arrive after the user switched tabs.
		if (tabs.selectedId == 1) {
			// An empty or missing list after loading shows a server error; the tab switch fetches
			// again next time.
			if (AppBase.storePropsList == null || AppBase.storePropsList.size() == 0) {
				showMessage(R.string.common_server_error);
				return;
			} else {
				if (armorAdapter == null) {
					armorAdapter = new PropsAdapter(
							AppBase.storePropsList);
				}
				setAdapter(armorAdapter);
				if (contentRoot.getParent() == null) {
					contentLayout.removeAllViews();
					contentLayout.addView(contentRoot);
				}
			}
		}
	}

	final void showEquipmentTab() {
		if (tabs.selectedId == 2) {
			if (AppBase.storeEquipmentList == null || AppBase.storeEquipmentList.size() == 0) {
				showMessage(R.string.common_server_error);
				return;
			} else {
				// Tabs 2, 3 and 4 share one EquipmentAdapter and only swap its data. Tab 1 keeps
				// its own PropsAdapter built on the first list it saw.
				if (equipmentAdapter == null) {
					equipmentAdapter = new EquipmentAdapter(
							AppBase.storeEquipmentList);
				} else {
					equipmentAdapter.setItems(AppBase.storeEquipmentList);
				}
				setAdapter(equipmentAdapter);
				if (contentRoot.getParent() == null) {
					contentLayout.removeAllViews();
					contentLayout.addView(contentRoot);
				}
			}
		}
	}

	final void showArmorTab() {
		if (tabs.selectedId == 3) {
			if (AppBase.storeArmorList == null || AppBase.storeArmorList.size() == 0) {
				showMessage(R.string.common_server_error);
				return;
			} else {
				if (equipmentAdapter == null) {
					equipmentAdapter = new EquipmentAdapter(
							AppBase.storeArmorList);
				} else {
					equipmentAdapter.setItems(AppBase.storeArmorList);
				}
				setAdapter(equipmentAdapter);
				if (contentRoot.getParent() == null) {
					contentLayout.removeAllViews();
					contentLayout.addView(contentRoot);
				}
			}
		}
	}

	final void showSpecialTab() {
		if (tabs.selectedId == 4) {
			if (AppBase.storeSpecialList == null || AppBase.storeSpecialList.size() == 0) {
				showMessage(R.string.common_server_error);
				return;
			} else {
				if (equipmentAdapter == null) {
					equipmentAdapter = new EquipmentAdapter(
							AppBase.storeSpecialList);
				} else {
					equipmentAdapter.setItems(AppBase.storeSpecialList);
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
				tabs.select(tabId);
			}
			switch (tabId) {
			case 1:
				if (AppBase.storePropsList == null || AppBase.storePropsList.size() == 0) {
					showLoading();
					GameApi.getInstance().getPropsList(new PropsTask(this, getContext()));
				} else {
					showPropsTab();
				}
				break;
			case 2:
				if (AppBase.storeEquipmentList == null || AppBase.storeEquipmentList.size() == 0) {
					showLoading();
					// The second argument selects the category: 1 for equipment, 3 for armor and 2
					// for special items. All three replies are read from "eqpList".
					GameApi.getInstance().getEquipmentList(new EquipmentTask(this, getContext()), 1);
				} else {
					showEquipmentTab();
				}
				break;
			case 3:
				if (AppBase.storeArmorList == null || AppBase.storeArmorList.size() == 0) {
					showLoading();
					GameApi.getInstance().getEquipmentList(new ArmorTask(this, getContext()), 3);
				} else {
					showArmorTab();
				}
				break;
			case 4:
				if (AppBase.storeSpecialList == null || AppBase.storeSpecialList.size() == 0) {
					showLoading();
					GameApi.getInstance().getEquipmentList(new SpecialEquipmentTask(this, getContext()), 2);
				} else {
					showSpecialTab();
				}
				break;
			}
		} else {
			Logger.log(TAG, new StringBuilder(" changeContentByTabId error ")
					.append(tabId).append(" ").append(isClick).toString());
		}
	}

	public final void showPropDetail(EquipmentInfo card) {
		// The detail views are created lazily and reused; onClose clears them so the next store
		// session builds them again.
		if (propDetailView == null) {
			this.propDetailView = new EquipmentBuyView2(getContext());
		}
		this.propDetailView.setItem(card);
	}

	public final void showEquipDetail(CardDetail card) {
		if (equipDetailView == null) {
			equipDetailView = new PropsBuyView(getContext());
		}
		this.equipDetailView.setItem(card);
	}

	@Override
	public final void onShow() {
		onItemSelected(currentTab, true);
	}

	@Override
	public final void onClose() {
		MainActivity.instance.refreshStatus();
		MainActivity.instance.currentView = null;
		MainActivity.instance.vaultView = null;
		SoundManager.unloadEffects(new Integer[] { Integer.valueOf(R.raw.store_buy) });
		equipDetailView = null;
		propDetailView = null;
	}
}
