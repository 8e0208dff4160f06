/*
 * Shows missions in a tabbed dialog, with one tab per mission group in AppBase.missionGroupList.
 * onShow fills the tab bar and selects the stored tab. onItemSelected then either shows a lock
 * message, lists missions already cached in UnitCache through refreshList, or calls
 * requestMissions, whose MissionListCallback fills the cache and then calls refreshList.
 * handleReward turns a BattleReward into the matching follow-up view or dialog; those child views
 * are built on first use, reused until onClose and dropped there. defaultTabId is shared with the
 * callback and names the tab whose missions are wanted.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.GameApi;
import com.misaza.modernwar.model.BattleReward;
import com.misaza.modernwar.model.MissionGroup;
import com.misaza.modernwar.model.MissionRequirement;
import com.misaza.modernwar.model.MissionTab;
import com.misaza.modernwar.resource.UnitCache;
import com.misaza.modernwar.view.ConfirmDialogView;
import com.misaza.modernwar.view.EquipmentBuyView;
import com.misaza.modernwar.view.LockedMissionFooterView;
import com.misaza.modernwar.view.MissionDeployView;
import com.misaza.modernwar.view.MissionHasDeployView;
import com.misaza.modernwar.view.MissionMasterView;
import com.misaza.modernwar.view.MissionResultView;
import com.misaza.modernwar.view.adapter.MissionItemAdapter;
import com.dalrovel.common.util.DisplayUtil;
import com.dalrovel.common.util.FormatUtils;
import com.dalrovel.common.util.Logger;
import com.dalrovel.common.util.SoundManager;
import com.dalrovel.common.util.ViewUtils;
import com.dalrovel.common.view.TabBar;
import com.dalrovel.common.view.TabButton;
import com.dalrovel.common.view.TabSelectionListener;

import java.util.ArrayList;

public final class MissionDialogView extends BaseDialogView implements
        TabSelectionListener {
    MissionResultView resultView;
    MissionMasterView masterView;
    MissionDeployView deployView;
    MissionHasDeployView hasDeployView;
    EquipmentBuyView equipmentBuyView;
    /**
     * Names the tab whose missions are shown or requested; 0 means none is chosen yet, and onShow
     * then takes the first group's id.
     */
    int defaultTabId;
    MissionItemAdapter itemAdapter;
    /**
     * Holds the mission ids of the current tab from UnitCache; refreshList reads the last id to
     * decide on the locked footer.
     */
    ArrayList groupIds;
    LinearLayout tabContainer;
    ListView listView;
    TabBar tabBar;
    LockedMissionFooterView lockedFooter;//@Description 锁定单元的脚部视图
    static String TAG = "MissionDialogView";

    /**
     * The tab bar uses 4dp margins and separate selected and unselected backgrounds; the locked
     * footer is built once here and reused by refreshList.
     */
    public MissionDialogView(Context context) {
        super(R.layout.mission_dialog_view, context);
        int tabMargin = DisplayUtil.dipToPx(context, 4.0f);
        tabContainer = (LinearLayout) findViewById(R.id.tab_llayout);
        listView = (ListView) findViewById(R.id.mission_item_listview);
        tabBar = new TabBar(tabContainer, this,
                new int[] { R.drawable.bkg_tab_four_selected,
                        R.drawable.bkg_tab_four_notselected }, tabMargin);
        lockedFooter = new LockedMissionFooterView(context);
    }

    //请求当前标签的战役列表
    public final void requestMissions() {
        // Loading stays on until the callback runs, and the callback records defaultTabId when it
        // is created so the reply is filed under the requested tab.
        showLoading();
        GameApi.getInstance().getMissionList(
                new MissionListCallback(this, getContext()),
                defaultTabId);
    }

    @Override
    public final void onItemSelected(int tabId, boolean refreshOnly) {
        // With refreshOnly true, the given tab is shown again without touching the tab bar's
        // selection, as onShow and refresh do; a user pick must change the selection or it is
        // rejected.
        if (!refreshOnly) {
            //切换选中标签，已是当前标签则视为失败
            TabBar bar = this.tabBar;
            boolean switched;
            // Picking the tab that is already selected logs an error and leaves everything as it
            // was.
            if (bar.selectedId == tabId) {
                switched = false;
            } else {
                TabButton newTab = (TabButton) bar.buttons.get(tabId);
                if (newTab != null) {
                    newTab.updateState(true);
                }
                TabButton oldTab = (TabButton) bar.buttons.get(bar.selectedId);
                if (oldTab != null) {
                    oldTab.updateState(false);
                }
                bar.selectedId = tabId;
                switched = true;
            }
            if (!switched) {
                Logger.error(TAG, " changeContentByTabId error " + tabId + " " + refreshOnly);
                return;
            }
        }

        defaultTabId = tabId;
        // Only the last tab can be locked. It stays locked while the player level is below its
        // minLevel. missionGroupList must be non-empty here; onShow closes the dialog first when it is
        // empty.
        MissionGroup item = (MissionGroup) AppBase.missionGroupList.get(AppBase.missionGroupList.size() - 1);
        if (item.id == tabId && item.minLevel > AppBase.profile.level) {
            String content = getResources().getString(R.string.mission_tab_locked_tip,
                            new Object[] { item.name, Integer.valueOf(item.minLevel) });
            showMessage(content);
        } else {
            // A missing or empty cached group triggers a server request; otherwise the cached list
            // is shown at once.
            groupIds = UnitCache.getGroup(defaultTabId);
            if (groupIds == null || groupIds.size() == 0) {
                requestMissions();
                return;
            } else {
                refreshList();
                return;
            }
        }
    }

    //加载任务明细界面
    public final void showMission(MissionTab mission, int cashBalance, int goldBalance) {
        // A null mission only shows an error toast; otherwise one MissionHasDeployView is reused
        // across calls and rebound before it is added to the window.
        if (mission == null) {
            ViewUtils.showToast(R.string.common_unknown_error,
                    getContext());
        } else {
            if (hasDeployView == null) {
                hasDeployView = new MissionHasDeployView(getContext());
            }
            hasDeployView.bind(mission, cashBalance, goldBalance);

            ViewUtils.addToWindow(hasDeployView);
        }
    }

    //加载装备购买界面
    public final void showEquipmentBuy(MissionRequirement requirement,
            int missionId) {
        // A null requirement is ignored without a message, and unlike in showMission the view is
        // added to the window before it is filled.
        if (requirement != null) {
            if (equipmentBuyView == null) {
                equipmentBuyView = new EquipmentBuyView(getContext());
            }
            ViewUtils.addToWindow(equipmentBuyView);
            equipmentBuyView.showEquipment(requirement, missionId);
        }
    }

    //@Description 处理在mission界面获得的奖励
    public final void handleReward(BattleReward reward) {
        // The resultType picks the follow-up: 0 is the result view, 1 and 2 are confirm dialogs, 3 is
        // the store, 4 is deploy, 5 and 6 are the master view, and 7 is gold. Other values only
        // show the tip.
        switch (reward.resultType) {
        case 0://出击结果显示
            // The cache is updated before the unit is read back for display.
            UnitCache.setStatus(reward.missionId,
                    reward.maxMembers);
            MissionTab unit = UnitCache.getMission(reward.missionId);
            if (unit == null) {
                ViewUtils.showToast(R.string.common_unknown_error,
                        getContext());
            } else {
                if (resultView == null)
                    resultView = new MissionResultView(getContext(), (byte) 0);
                ViewUtils.addToWindow(resultView);
                SoundManager.playEffect(getContext(),
                        Integer.valueOf(R.raw.goal_progress));
                resultView.showResult(unit, reward);
            }
            // The adapter is notified only when UnitCache reports loaded, and this happens whether
            // or not the result view could be shown.
            if (UnitCache.isLoaded())
                refreshAdapter();
            break;
        case 1://友军不足
            // The dialog object is not kept; InviteConfirmListener handles its buttons.
            new ConfirmDialogView(getContext(),
                    R.layout.common_yes_or_on_view,
                    R.string.btn_invite,
                    R.string.btn_cancel,
                    R.string.mission_friend_less_tip,
                    new InviteConfirmListener(this));
            break;
        case 2://突击队不足
            new ConfirmDialogView(getContext(),
                    R.layout.common_yes_or_on_view,
                    R.string.btn_capture,
                    R.string.btn_cancel,
                    R.string.mission_commando_less_tip,
                    new CaptureConfirmListener(this));
            break;
        case 3:
            MainActivity.instance.showFillDialog(
                    1, 0, null);
            break;
        case 4:
            MissionTab deployMission = UnitCache
                    .getMission(reward.missionId);
            if (deployMission == null) {
                ViewUtils.showToast(
                        R.string.common_unknown_error,
                        getContext());
            } else {
                // The deploy view is filled before it is added to the window, the reverse of the
                // result and master cases.
                if (deployView == null)
                    deployView = new MissionDeployView(
                            getContext());
                deployView.showMission(deployMission); //显示部署界面
                ViewUtils.addToWindow(deployView);
            }
            break;
        case 5:
        // Types 5 and 6 share one path: like type 0 they update the cache before reading the
        // mission back, but they show the master view with the completion sound.
        case 6:
            UnitCache.setStatus(reward.missionId,
                    reward.maxMembers);
            MissionTab masterMission = UnitCache
                    .getMission(reward.missionId);
            if (masterMission == null) {
                ViewUtils.showToast(
                        R.string.common_unknown_error,
                        getContext());
            } else {
                if (masterView == null)
                    masterView = new MissionMasterView(
                            getContext());
                ViewUtils.addToWindow(masterView);
                SoundManager.playEffect(getContext(),
                        Integer.valueOf(R.raw.goal_complete));
                masterView.showResult(masterMission, reward);
            }
            if (UnitCache.isLoaded())
                refreshAdapter();
            break;
        case 7:
            MainActivity.instance.showGoldsDialog();
            break;
        default:
            break;
        }
        // The tip toast follows every resultType, including unknown ones.
        if(FormatUtils.isNotBlank(reward.tip)){
            ViewUtils.showToast(reward.tip,getContext());
        }
    }

    @Override
    public final void onShow() {

        // Without tab data the dialog closes itself, because later steps index into missionGroupList.
        if (AppBase.missionGroupList == null ||AppBase.missionGroupList.size() == 0) {
            close();
            Logger.error(TAG, "AppBase.missionTabItemList is null");
            return;
        } else {

            // A non-zero tab id set earlier is kept, so only an unset id falls back to the first
            // group.
            if (defaultTabId == 0) {
                defaultTabId = ((MissionGroup) AppBase.missionGroupList.get(0)).id;
            }
            tabBar.populate(AppBase.missionGroupList, defaultTabId);
            // refreshOnly is true here, so onItemSelected leaves the tab bar's selection as
            // populate set it.
            onItemSelected(defaultTabId, true);
        }
        // These effects are played in handleReward and unloaded again in onClose.
        SoundManager.loadEffects(getContext(),
                Integer.valueOf(R.raw.goal_complete),
                Integer.valueOf(R.raw.goal_progress));
        
    }

    @Override
    public final void onClose() {
        // The child views are dropped so the next opening builds new ones, while the list adapter
        // and the locked footer are kept.
        deployView = null;
        resultView = null;
        hasDeployView = null;
        masterView = null;
        equipmentBuyView = null;
        MainActivity.instance.currentView = null;
        MainActivity.instance.refreshStatus();
        SoundManager.unloadEffects(Integer.valueOf(R.raw.goal_complete),
                Integer.valueOf(R.raw.goal_progress));
    }

    // Reloads the current tab: a group that a level-up dropped from the cache is asked for again.
    @Override
    public final void refresh() {
        onItemSelected(defaultTabId, true);
    }

    //刷新战役列表
    public final void refreshList() {
        // The list is built only while the tab bar's selection equals defaultTabId; otherwise an
        // error is logged and the content stays unchanged.
        if (tabBar.selectedId != defaultTabId) {
            Logger.error(TAG, "TAB 已切换。selectedTabId=" + tabBar.selectedId + ",defaultTabId=" + defaultTabId);
            return;
        }
        if (groupIds == null || groupIds.size() == 0) {
            showMessage(R.string.common_server_error);
            return;
        } else {
            // The last mission of the group decides the footer: if it is locked, the footer shows
            // its title and the level it needs.
            MissionTab unit = UnitCache.getMission((Integer) groupIds.get(groupIds
                    .size() - 1));
            if (itemAdapter == null) {
                itemAdapter = new MissionItemAdapter(getContext(),
                        groupIds);
                // On the first build, the footer is added before the adapter is set.
                if (unit.locked)
                    listView.addFooterView(lockedFooter);
                listView.setAdapter(itemAdapter);
            } else {
                itemAdapter.setItems(groupIds);
            }
            if (unit.locked) {
                lockedFooter.setLockedTip(unit.title,
                        unit.lockedLevel);
                // When a footer is needed later, the adapter is set again after adding it so that
                // the ListView includes the footer.
                if (listView.getFooterViewsCount() == 0) {
                    listView.addFooterView(lockedFooter);
                    listView.setAdapter(itemAdapter);
                }
            } else if (listView.getFooterViewsCount() > 0) {
                listView.removeFooterView(lockedFooter);
            }
            // The list replaces the current content only when it is not already attached.
            if (listView.getParent() == null) {
                contentLayout.removeAllViews();
                contentLayout.addView(listView);
            }
            return;
        }
    }

    /**
     * Does nothing until refreshList has built the adapter.
     */
    public final void refreshAdapter() {
        if (itemAdapter != null)
            itemAdapter.notifyDataSetChanged();
    }

    /**
     * Closing is blocked while the guide points at the close button 8dp across; GuideCloseCallback
     * lifts the block after it closes the dialog.
     */
    public final void showOverlay() {
        canClose = false;
        MainActivity.instance
                .showAt(closeButton, DisplayUtil.dipToPx(
                        getContext(), 8.0F), 0,
                        new GuideCloseCallback(this));
    }
}
