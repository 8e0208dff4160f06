/*
 * One listener shared by both buttons of EmptyPosView, choosing capture or buy by the clicked
 * view's id; clicks from any other id are ignored.
 */
package com.misaza.modernwar.view;

import android.view.View;

import com.misaza.modernwar.R;
import com.dalrovel.common.view.ClickHandler;

final class EmptyPosClickListener extends ClickHandler {
	EmptyPosClickListener(EmptyPosView view) {
		owner = view;
	}

	@Override
	public final void click(View v) {
		int id = v.getId();
		if (id == R.id.capture_btn) {
			EmptyPosView.capture();
		} else if (id == R.id.buy_btn) {
			owner.buy();
		}
	}

	final EmptyPosView owner;
}
