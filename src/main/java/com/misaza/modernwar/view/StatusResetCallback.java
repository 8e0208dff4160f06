/*
 * On every close of the sanction dialog, sets the viewed profile to status 9 and redraws. That
 * greys out the box button and hides the action button.
 */
package com.misaza.modernwar.view;

final class StatusResetCallback implements DialogCloseListener {

    final ProfileOtherStatsView owner;

    StatusResetCallback(ProfileOtherStatsView profileOtherStatsView) {
        owner = profileOtherStatsView;
    }

    @Override
    public void onClose() {
        owner.profile.status = 9;
        owner.refreshViews();
    }
}
