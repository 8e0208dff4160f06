/*
 * Runs the arsenal dialog with four tabs, ids 1 to 4, for props, ground, air and sea.
 * onItemSelected moves the TabStrip, then either shows the cached AppBase list at once or shows a
 * loading state and asks GameApi for it with a callback. The matching show method binds an adapter
 * and puts contentRoot back into contentLayout, or shows a no-data message. The three equipment
 * tabs share one ArsenalEquipmentItemAdapter whose list is swapped per tab. Detail views are
 * created on first use and dropped on close.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Context;
import android.widget.LinearLayout;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.GameApi;
import com.misaza.modernwar.model.ArsenalItem;
import com.misaza.modernwar.model.EquipmentInfo;
import com.misaza.modernwar.view.ArsenalPropsUseView;
import com.misaza.modernwar.view.EquipmentSellView;
import com.misaza.modernwar.view.adapter.ArsenalEquipmentItemAdapter;
import com.misaza.modernwar.view.adapter.ArsenalPropsItemAdapter;
import com.dalrovel.common.util.DisplayUtil;
import com.dalrovel.common.util.Logger;
import com.dalrovel.common.view.TabSelectionListener;
import com.dalrovel.common.view.TabStrip;

public final class ArsenalDialogView extends BaseTabbedDialogView implements TabSelectionListener
{
    static String TAG;
    ArsenalPropsItemAdapter propsListAdapter;
    ArsenalEquipmentItemAdapter eqpListAdapter;
    ArsenalPropsUseView usePropsView;
    EquipmentSellView selectEqpView;
    /**
     * Tab that onShow opens. The constructor sets it to 1 and nothing in this class changes it.
     */
    int currentTab;
    LinearLayout tabLLayout;
    TabStrip tabStrip;
    
    static {
        ArsenalDialogView.TAG = "ArsenalDialogView";
    }
    
    public ArsenalDialogView(final Context context) {
        super(R.layout.arsenal_dialog_view1, context);
        this.currentTab = 1;
        // A tab margin of 4 dp, converted to pixels for the screen density.
        final int tabMargin = DisplayUtil.dipToPx(context, 4.0f);
        this.tabLLayout = (LinearLayout)this.findViewById(R.id.tab_llayout);
        // Passes four title strings paired with ids 1 to 4, currentTab as the starting id,
        // tabLLayout, this dialog as the TabSelectionListener, a selected and an unselected
        // background, and the margin.
        this.tabStrip = new TabStrip(new int[] { R.string.title_arsenal_tab1, R.string.title_arsenal_tab2, R.string.title_arsenal_tab3, R.string.title_arsenal_tab4 }, new int[] { 1, 2, 3, 4 }, this.currentTab, this.tabLLayout, this, new int[] { R.drawable.bkg_tab_four_selected, R.drawable.bkg_tab_four_notselected }, tabMargin);
    }
    
    final void showProps() {
        // Acts only while tab 1 is selected, so a call that arrives after the user has switched
        // tabs leaves the screen alone.
        if (this.tabStrip.selectedId == 1) {
            if (AppBase.arsenalPropsList == null || AppBase.arsenalPropsList.size() == 0) {
                this.showMessage(R.string.common_no_data_arsenal_infantry);
            }
            else {
                // Created on first use and reused on later calls.
                if (this.propsListAdapter == null) {
                    this.propsListAdapter = new ArsenalPropsItemAdapter(AppBase.arsenalPropsList);
                }
                this.setAdapter(this.propsListAdapter);
                // contentLayout is emptied and contentRoot added back only when contentRoot has no
                // parent. This replaces a view shown there in the meantime, and it avoids addView
                // on a view that already has a parent, which Android rejects with an exception.
                if (super.contentRoot.getParent() == null) {
                    super.contentLayout.removeAllViews();
                    super.contentLayout.addView(super.contentRoot);
                }
            }
        }
    }
    
    final void showGround() {
        if (this.tabStrip.selectedId == 2) {
            if (AppBase.groundEquipmentList == null || AppBase.groundEquipmentList.size() == 0) {
                this.showMessage(R.string.common_no_data_arsenal_ground);
            }
            else {
                // The one equipment adapter serves tabs 2, 3 and 4, so here it is pointed at the
                // ground list before setAdapter rebinds it.
                if (this.eqpListAdapter == null) {
                    this.eqpListAdapter = new ArsenalEquipmentItemAdapter(AppBase.groundEquipmentList);
                }
                else {
                    this.eqpListAdapter.setItems(AppBase.groundEquipmentList);
                }
                this.setAdapter(this.eqpListAdapter);
                if (super.contentRoot.getParent() == null) {
                    super.contentLayout.removeAllViews();
                    super.contentLayout.addView(super.contentRoot);
                }
            }
        }
    }
    
    final void showAir() {
        // Same flow as showGround, for tab 3 and the air list.
        if (this.tabStrip.selectedId == 3) {
            if (AppBase.airEquipmentList == null || AppBase.airEquipmentList.size() == 0) {
                this.showMessage(R.string.common_no_data_arsenal_air);
            }
            else {
                if (this.eqpListAdapter == null) {
                    this.eqpListAdapter = new ArsenalEquipmentItemAdapter(AppBase.airEquipmentList);
                }
                else {
                    this.eqpListAdapter.setItems(AppBase.airEquipmentList);
                }
                this.setAdapter(this.eqpListAdapter);
                if (super.contentRoot.getParent() == null) {
                    super.contentLayout.removeAllViews();
                    super.contentLayout.addView(super.contentRoot);
                }
            }
        }
    }
    
    final void showSea() {
        // Same flow as showGround, for tab 4 and the sea list.
        if (this.tabStrip.selectedId == 4) {
            if (AppBase.seaEquipmentList == null || AppBase.seaEquipmentList.size() == 0) {
                this.showMessage(R.string.common_no_data_arsenal_sea);
            }
            else {
                if (this.eqpListAdapter == null) {
                    this.eqpListAdapter = new ArsenalEquipmentItemAdapter(AppBase.seaEquipmentList);
                }
                else {
                    this.eqpListAdapter.setItems(AppBase.seaEquipmentList);
                }
                this.setAdapter(this.eqpListAdapter);
                if (super.contentRoot.getParent() == null) {
                    super.contentLayout.removeAllViews();
                    super.contentLayout.addView(super.contentRoot);
                }
            }
        }
    }
    
    /**
     * Redraws the currency and re-enters the selected tab with refreshOnly true. That reuses a
     * cached list when there is one and fetches one otherwise.
     */
    public final void refresh() {
        this.refreshCurrency();
        this.onItemSelected(this.tabStrip.selectedId, true);
    }
    
    @Override
    public final void onItemSelected(final int tabId, final boolean refreshOnly) {
        // When refreshOnly is false, a selection the strip refuses is logged and dropped. When
        // refreshOnly is true, the strip is forced to tabId.
        if (!refreshOnly && !this.tabStrip.select(tabId)) {
            Logger.error(ArsenalDialogView.TAG, " changeContentByTabId error " + tabId + " " + refreshOnly);
            return;
        }
        if (refreshOnly) {
            this.tabStrip.select(tabId);
        }
        switch (tabId) {
            case 1: {
                // A cached, non-empty list is shown at once. Otherwise the loading state shows and
                // the callback fills AppBase.arsenalPropsList.
                if (AppBase.arsenalPropsList != null && AppBase.arsenalPropsList.size() != 0) {
                    this.showProps();
                    break;
                }
                this.showLoading();
                GameApi.getInstance().getPackPropsList(new PropsListCallback(this, this.getContext()));
                break;
            }
            case 2: {
                if (AppBase.groundEquipmentList != null && AppBase.groundEquipmentList.size() != 0) {
                    this.showGround();
                    break;
                }
                this.showLoading();
                // Same pattern for tab 2: it uses the cached ground list, or fetches with
                // GroundEquipListCallback and argument 1.
                GameApi.getInstance().getPackEquipmentList(new GroundEquipListCallback(this, this.getContext()), 1);
                break;
            }
            case 3: {
                if (AppBase.airEquipmentList != null && AppBase.airEquipmentList.size() != 0) {
                    this.showAir();
                    break;
                }
                this.showLoading();
                // The air tab passes 3 and the sea tab below passes 2 to getPackEquipmentList, so
                // for these two tabs the tab id and this argument differ.
                GameApi.getInstance().getPackEquipmentList(new AirEquipListCallback(this, this.getContext()), 3);
                break;
            }
            case 4: {
                if (AppBase.seaEquipmentList != null && AppBase.seaEquipmentList.size() != 0) {
                    this.showSea();
                    break;
                }
                this.showLoading();
                GameApi.getInstance().getPackEquipmentList(new SeaEquipListCallback(this, this.getContext()), 2);
                break;
            }
            default:
                break;
        }
    }
    
    /**
     * Reuses one EquipmentSellView for as long as the dialog is open and binds the chosen entry
     * into it. onClose drops it, so the next open builds a new one.
     */
    public final void showEquipmentDetail(final EquipmentInfo info) {
        if (this.selectEqpView == null) {
            this.selectEqpView = new EquipmentSellView(this.getContext());
        }
        this.selectEqpView.bind(info);
    }
    
    /**
     * Same on-demand creation and reuse for the props use view.
     */
    public final void showPropsDetail(final ArsenalItem arsenalItem) {
        if (this.usePropsView == null) {
            this.usePropsView = new ArsenalPropsUseView(this.getContext());
        }
        this.usePropsView.setItem(arsenalItem);
    }
    
    @Override
    public final void onShow() {
        // Opening refreshes the currency and selects currentTab with refreshOnly true, so the
        // strip is forced to that tab even if it was already selected.
        this.refreshCurrency();
        this.onItemSelected(this.currentTab, true);
    }
    
    @Override
    public final void onClose() {
        // Dropping the detail views lets the next opening build new ones. currentView is cleared
        // only when a MainActivity instance exists.
        this.selectEqpView = null;
        this.usePropsView = null;
        if (MainActivity.instance != null) {
            MainActivity.instance.currentView = null;
        }
    }
}
