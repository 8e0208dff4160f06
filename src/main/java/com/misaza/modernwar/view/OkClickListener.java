/*
 * Closes a CantFightView: onClose runs first so the dialog's listener is told, and then the view
 * is detached from its parent.
 */
package com.misaza.modernwar.view;

import android.view.View;

import com.dalrovel.common.util.ViewUtils;
import com.dalrovel.common.view.ClickHandler;

final class OkClickListener extends ClickHandler {

    final CantFightView dialog;
    
    OkClickListener(CantFightView dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void click(View v) {
        dialog.onClose();
        ViewUtils.removeFromParent(dialog);
    }

}
