/*
 * Posted by RivalItemView during the guide; when run, it anchors a guide tip to the row's attack
 * button, offset by 10 dp and -4 dp, with a TipClosedListener as the callback.
 */
package com.misaza.modernwar.view;

import com.misaza.modernwar.activity.MainActivity;
import com.dalrovel.common.util.DisplayUtil;

final class DelayedTipRunnable implements Runnable{

	final RivalItemView owner;
	DelayedTipRunnable(RivalItemView owner){
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		MainActivity.instance.showAt(
				owner.attackButton,
				DisplayUtil.dipToPx(owner.getContext(), 10),
				DisplayUtil.dipToPx(owner.getContext(), -4),
				new TipClosedListener(this));
	}

}
