package com.misaza.modernwar.activity;

import com.misaza.modernwar.view.DialogCloseListener;

/**
 * Updates the menu view, if one exists, when the offer closes.
 */
final class MainOfferCallback implements DialogCloseListener {
    final MainActivity activity;

    MainOfferCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClose() {
        if (activity.menuView != null)
            activity.menuView.refresh();
    }
}
