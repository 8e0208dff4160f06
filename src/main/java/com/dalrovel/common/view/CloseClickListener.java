/*
 * Click handler bound to one EventView; each click calls that view's close(), which detaches it
 * from its parent.
 */
package com.dalrovel.common.view;

import android.view.View;

final class CloseClickListener extends ClickHandler {
	final EventView eventView;
	
	CloseClickListener(EventView eventView) {
		super();
		this.eventView = eventView;
	}

	@Override
	public final void click(View v) {
		eventView.close();
	}
}
