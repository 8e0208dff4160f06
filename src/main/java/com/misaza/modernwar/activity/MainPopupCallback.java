package com.misaza.modernwar.activity;

import com.misaza.modernwar.view.DialogCloseListener;

/**
 * Refreshes the other player's profile view, if one exists, when the tip closes.
 */
final class MainPopupCallback implements DialogCloseListener {
    final MainActivity activity;

    MainPopupCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClose() {
        if (this.activity.profileOtherView != null)
            this.activity.profileOtherView.refresh();
    }
}
