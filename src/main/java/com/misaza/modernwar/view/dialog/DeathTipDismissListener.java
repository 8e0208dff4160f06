/*
 * Closes the PvP result dialog held by the given response callback when the death tip it was
 * attached to closes.
 */
package com.misaza.modernwar.view.dialog;

import com.misaza.modernwar.view.DialogCloseListener;

final class DeathTipDismissListener implements DialogCloseListener {

	final PvpResponseCallback owner;

    DeathTipDismissListener(PvpResponseCallback pvpresponsecallback) {
        owner = pvpresponsecallback;
    }

    @Override
    public final void onClose() {
        owner.dialog.close();
    }
}
