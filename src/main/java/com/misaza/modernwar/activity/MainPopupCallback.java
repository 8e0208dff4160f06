package com.misaza.modernwar.activity;

import com.misaza.modernwar.view.DialogCloseListener;

/**
 * Refreshes the arsenal view, if one exists, when the popup closes.
 */
final class MainPopupCallback implements DialogCloseListener {
    final MainActivity activity;

    MainPopupCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClose() {
        if (this.activity.arsenalView != null)
            this.activity.arsenalView.refresh();
    }
}
