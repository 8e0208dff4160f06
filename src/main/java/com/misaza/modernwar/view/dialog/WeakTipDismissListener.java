/*
 * Closes the PvP result dialog of its callback when the error tip shown for a nonzero errorCode is
 * closed.
 */
package com.misaza.modernwar.view.dialog;

import com.misaza.modernwar.view.DialogCloseListener;

final class WeakTipDismissListener implements DialogCloseListener {

	final PvpResponseCallback owner;

    WeakTipDismissListener(PvpResponseCallback pvpresponsecallback) {
        owner = pvpresponsecallback;
    }

    @Override
    public final void onClose() {
        owner.dialog.close();
    }
}
