/*
 * Shows another player's profile on one tab and their comments on a second tab, loading each from
 * the server on first use. openProfile sets the target before the dialog is shown. onShow then
 * selects the default tab, and onItemSelected either starts a request (profile through
 * ProfileOtherCallback, comments through ProfileCommentsCallback) or draws cached data.
 * showPlayerInfo and showComments draw only while their own tab is selected, so a reply that
 * arrives after a tab switch does not replace the visible page. onClose drops the cached data and
 * clears the main activity's references to this dialog.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Context;
import android.widget.LinearLayout;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.GameApi;
import com.misaza.modernwar.model.PlayerProfile;
import com.misaza.modernwar.view.CommentsView;
import com.misaza.modernwar.view.ProfileOtherStatsView;
import com.dalrovel.common.util.DisplayUtil;
import com.dalrovel.common.util.Logger;
import com.dalrovel.common.util.FormatUtils;
import com.dalrovel.common.view.TabSelectionListener;
import com.dalrovel.common.view.TabStrip;

import java.util.ArrayList;

public final class ProfileOtherDialog extends BaseDialogView implements TabSelectionListener {

	public static String TAG="ProfileOtherDialogActivity";
	
	
	CommentsView commentsView;

    ProfileOtherStatsView profileView;
    
    /**
     * Sent with the profile request; openProfile sets it back to 2.
     */
    int pageType=2;
    
    String playerName;
    
    LinearLayout tabLayout;

    int playerId;

    /**
     * A null value means the comments are not loaded, so selecting tab 2 starts a fetch instead of
     * drawing.
     */
    public ArrayList comments;

    int defaultTab;

    public PlayerProfile playerInfo;

    TabStrip tabBar;

    
    public ProfileOtherDialog(Context context) {
        super(R.layout.profile_other_dialog_view, context);
        // Tab ids here are 1 and 2, matching the id array passed to the TabStrip.
        defaultTab=1;
        tabLayout = (LinearLayout)findViewById(R.id.tab_llayout);
        // Tab spacing is 6 dp converted to pixels for the device's density.
        int tabMargin = DisplayUtil.dipToPx(getContext(), 6F);
        tabBar = new TabStrip(new int[] {
            R.string.title_profile_tab1, R.string.title_profile_tab3
        }, new int[] {
            1, 2
        }, defaultTab, tabLayout, this, new int[] {
            R.drawable.bkg_tab_three_selected, R.drawable.bkg_tab_three_notselected
        }, tabMargin);
    }


    
    final void showPlayerInfo() {
        // The selected-tab check stops a profile reply that arrives after the user switched to
        // comments from replacing the comments view.
        if(tabBar.selectedId==1){
        	if(playerInfo == null)
            {
                showMessage(R.string.common_server_error);
                return ;
            }
            setTitle(playerInfo.name);
            // The stats view is built once and later updated in place, so repeated replies reuse
            // one instance.
            if(profileView == null)
                profileView = new ProfileOtherStatsView(getContext(), playerInfo);
            else
                profileView.setProfile(playerInfo);
            // The view is re-added only when detached, for example after showComments cleared
            // contentLayout for the comments view.
            if(profileView.getParent() == null)
            {
                contentLayout.removeAllViews();
                contentLayout.addView(profileView);
            }
        }
    }

    final void showComments() {
    	if(tabBar.selectedId == 2)
        {
            // On later visits the existing view is kept and only its reply state is cleared; the
            // comments are not fetched again here.
            if(commentsView == null)
                commentsView = new CommentsView(getContext(), comments, playerId);
            else
                commentsView.clearReply();
            if(commentsView.getParent() == null)
            {
                contentLayout.removeAllViews();
                contentLayout.addView(commentsView);
            }
        }
    }
    

    /**
     * Starts the profile fetch; ProfileOtherCallback fills playerInfo and shows it.
     */
    public final void refresh() {
        showLoading();
        // playerId and pageType must already be set through openProfile; the callback stores the
        // result and calls showPlayerInfo.
        GameApi.getInstance().getOtherPlayer(new ProfileOtherCallback(this, getContext()), playerId, pageType);
    }

    /**
     * Must be called before the dialog is shown; onShow closes it when playerId is still
     * 0.
     */
    public final void openProfile(int id, String name) {
    	defaultTab = 1;
        playerId = id;
        playerName = name;
        pageType = 2;
        if(FormatUtils.isNotBlank(playerName))
            setTitle(playerName);
    }

    @Override
    public final void onItemSelected(int tabId, boolean refreshOnly) {
    	// When refreshOnly is false the tab bar must accept the selection, otherwise the switch is logged
    	// and abandoned. When refreshOnly is true the selection is forced.
    	if (!refreshOnly && !tabBar.select(tabId)) {
            Logger.error(TAG, (new StringBuilder()).append(" changeContentByTabId error ").append(tabId).append(" ").append(refreshOnly).toString());
            return;
        }
        // Because the check above is skipped when refreshOnly is true, the forced selection is
        // applied here instead.
        if (refreshOnly) {
            tabBar.select(tabId);
        }
        switch (tabId) {
        case 1:
            // playerInfo is null before the first load and after onClose, so either case fetches
            // again rather than drawing stale data.
            if (playerInfo == null) {
                refresh();
            } else {
                showPlayerInfo();
            }
            break;

        case 2:
            if (comments == null) {
                showLoading();
                GameApi.getInstance().getComments(
                        new ProfileCommentsCallback(this, getContext()),
                        playerId);
            } else {
                showComments();
            }
            break;
        }
    }

    @Override
    public final void onShow() {
        // A playerId of 0 means no player was set through openProfile, so the dialog closes
        // instead of sending a request.
        if(playerId==0){
        	close();
        }else{
        	onItemSelected(defaultTab, true);
        }
    }

    @Override
    public final void onClose() {
        // Clearing both caches makes the next opening fetch the profile and comments again.
        playerInfo = null;
        comments = null;
        if (profileView != null)
            profileView.playTreasureSound();
        profileView = null;
        playerInfo = null;
        MainActivity.instance.profileOtherDialog=null;
        MainActivity.instance.currentView=null;
        MainActivity.instance.refreshStatus();
    }
	
	
}
