/*
 * Handles a tap on the glory holder's flag in the rivals dialog by asking the main activity's
 * shared instance to show the glory view.
 */
package com.misaza.modernwar.view.dialog;

import android.view.View;

import com.misaza.modernwar.activity.MainActivity;
import com.dalrovel.common.view.ClickHandler;

final class GloryClickListener extends ClickHandler {

	final RivalsDialog owner;

    GloryClickListener(RivalsDialog rivalsdialog) {
        owner = rivalsdialog;
    }

    @Override
    public final void click(View view) {
    	MainActivity.instance.showGloryView();
    }
}
