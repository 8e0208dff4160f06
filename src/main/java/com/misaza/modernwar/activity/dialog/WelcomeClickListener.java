/*
 * Starts the game's MainActivity when the welcome dialog is tapped, marks the game active and
 * closes the dialog.
 */
package com.misaza.modernwar.activity.dialog;

import android.view.View;

import com.misaza.modernwar.activity.MainActivity;
import com.dalrovel.common.view.ClickHandler;

final class WelcomeClickListener extends ClickHandler {
    final WelcomeDialogAcitivity activity;

    WelcomeClickListener(WelcomeDialogAcitivity welcomedialogacitivity) {
        super();
        activity = welcomedialogacitivity;
    }

    @Override
    public final void click(View view) {
        // Launches only while no game is marked active.
        if (!MainActivity.gameActive) {
            activity.launchWithParams(null, MainActivity.class);
            MainActivity.gameActive = true;
            // Closing happens only after a launch; a tap while gameActive is true leaves the
            // dialog open.
            activity.onClose();
        }
    }
}
