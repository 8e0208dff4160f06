/*
 * Scrolls the battlefield strip back to its left edge after refreshItems posts it.
 */
package com.misaza.modernwar.view.dialog;

final class ScrollResetRunnable implements Runnable {
	final BattleFieldDialog owner;

	ScrollResetRunnable(BattleFieldDialog dialog) {
		super();
		this.owner = dialog;
	}

	@Override
	public final void run() {
		this.owner.itemScrollView.scrollTo(0, 0);
	}
}
