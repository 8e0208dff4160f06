/*
 * Runnable posted through the ad view's handler that puts the downloaded bitmap into its image
 * view.
 */
package com.dalrovel.common.view;

final class AdImageUpdater implements Runnable {
	
	final TapjoyAdView owner;
	
	AdImageUpdater(TapjoyAdView adView) {
		owner = adView;
	}

	@Override
	public final void run() {
		owner.gameImage.setImageBitmap(owner.bitmap);
	}
}
