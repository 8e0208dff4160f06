/*
 * Routes clicks inside the ad view, then removes that view from its parent whichever part was
 * clicked.
 */
package com.dalrovel.common.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.misaza.modernwar.R;
import com.dalrovel.common.util.ViewUtils;

final class AdClickHandler extends ClickHandler {
	
	final TapjoyAdView owner;
	
	AdClickHandler(TapjoyAdView adView) {
		owner = adView;
	}

	@Override
	public final void click(View v) {
		// Only the image and the go button start a view intent; the close button skips it and goes
		// straight to removal.
		if (v.getId() == R.id.game_img || v.getId() == R.id.go_btn) {
			Uri uri = Uri.parse(owner.ad.g);
			((Activity) owner.getContext()).startActivity(new Intent(Intent.ACTION_VIEW, uri));
		}
		ViewUtils.removeFromParent(owner);
	}
}
