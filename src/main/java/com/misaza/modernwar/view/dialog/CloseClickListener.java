/*
 * Closes the owning dialog when the tapped view is its close image.
 */
package com.misaza.modernwar.view.dialog;

import android.view.View;

import com.misaza.modernwar.R;
import com.dalrovel.common.view.ClickHandler;

final class CloseClickListener extends ClickHandler {
	final BaseDialogView owner;

	CloseClickListener(BaseDialogView dialog) {
		super();
		this.owner = dialog;
	}

	@Override
	public final void click(View view) {
		// The id check lets the listener ignore any view other than close_img.
		if (view.getId() == R.id.close_img) {
			this.owner.close();
		}
	}
}
