package com.misaza.modernwar.activity;

import com.misaza.modernwar.view.DialogCloseListener;

/**
 * Refreshes the other player's profile view, if one exists, when the tip closes.
 */
final class ProfileOtherRefreshCallback implements DialogCloseListener {
    final MainActivity activity;

    ProfileOtherRefreshCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClose() {
        // The field is read at close time, so a dialog opened after this callback was created is
        // still refreshed.
        if (this.activity.profileOtherDialog != null)
            this.activity.profileOtherDialog.refresh();
    }
}
