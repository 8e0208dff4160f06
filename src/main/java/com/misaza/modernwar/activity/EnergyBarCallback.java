/*
 * Called when the energy fill dialog closes: calls refreshStatus on the main activity, reached
 * through the MainClickListener that created it.
 */
package com.misaza.modernwar.activity;

import com.misaza.modernwar.view.DialogCloseListener;

/**
 * 更新能量
 */
final class EnergyBarCallback implements DialogCloseListener {
    final MainClickListener parent;

    EnergyBarCallback(MainClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClose() {
        this.parent.activity.refreshStatus();
    }
}
