/*
 * Click handler that closes its owning BaseDialogView through close(), so the subclass onClose()
 * hook runs before the view is detached.
 */
package com.misaza.modernwar.view;

import android.view.View;

import com.dalrovel.common.view.ClickHandler;

final class CloseClickListener extends ClickHandler {
    final BaseDialogView owner;

    CloseClickListener(BaseDialogView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void click(View view) {
        this.owner.close();
    }
}
