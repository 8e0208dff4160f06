/*
 * Click handler owned by a rivals dialog that keeps the dialog activity it was built with and
 * reacts the same way to every view.
 */
package com.misaza.modernwar.activity.dialog;

import android.view.View;

import com.dalrovel.common.view.ClickHandler;

/**
 * Every click, whatever the view, is forwarded to the static RivalsDialogActivity.finishIfAllowed.
 */
final class RivalsClickListener extends ClickHandler {
    final RivalsDialogActivity activity;

    RivalsClickListener(RivalsDialogActivity rivalsdialogactivity) {
        // Goes through the private constructor, which only stores the activity.
        this(rivalsdialogactivity, (byte)0);
    }

    private RivalsClickListener(RivalsDialogActivity rivalsdialogactivity, byte marker) {
        super();
        activity = rivalsdialogactivity;
    }

    @Override
    public final void click(View view) {
        RivalsDialogActivity.finishIfAllowed();
    }
}
