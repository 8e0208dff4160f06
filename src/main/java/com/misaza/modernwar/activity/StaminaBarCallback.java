/*
 * Called when the stamina fill dialog closes: calls refreshStatus on the main activity, reached
 * through the MainClickListener that created it.
 */
package com.misaza.modernwar.activity;

import com.misaza.modernwar.view.DialogCloseListener;

/**
 * 更新耐久
 */
final class StaminaBarCallback implements DialogCloseListener {
    final MainClickListener parent;

    StaminaBarCallback(MainClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClose() {
        this.parent.activity.refreshStatus();
    }
}
