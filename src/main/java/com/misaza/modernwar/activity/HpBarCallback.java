/*
 * Called when the HP fill dialog closes: calls refreshStatus on the main activity, reached through
 * the MainClickListener that created it.
 */
package com.misaza.modernwar.activity;

import com.misaza.modernwar.view.DialogCloseListener;

/**
 * 更新生命值
 */
final class HpBarCallback implements DialogCloseListener {
    final MainClickListener parent;

    HpBarCallback(MainClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClose() {
        this.parent.activity.refreshStatus();
    }
}
