package com.misaza.modernwar.activity;

import com.misaza.modernwar.view.DialogCloseListener;

/**
 * Refreshes the profile view, if one exists, when the tip closes.
 */
final class ProfileRefreshCallback implements DialogCloseListener {
    final MainActivity activity;

    ProfileRefreshCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClose() {
        // The field is read at close time, not at construction, so later-created views are
        // covered.
        if (activity.profileDialogView != null)
            activity.profileDialogView.refresh();
    }
}
