/*
 * Background thread that loads the bitmap from the URL in ad.f, stores it on the owner and posts
 * the owner's imageUpdater through its handler.
 */
package com.dalrovel.common.view;

import com.dalrovel.common.util.BitmapLoader;
import com.dalrovel.common.util.Logger;

final class AdImageLoader extends Thread {
	
	final TapjoyAdView owner;
	private final com.tapjoy.o ad;
	
	AdImageLoader(TapjoyAdView adView, com.tapjoy.o ad) {
		owner = adView;
		this.ad = ad;
	}

	@Override
	public final void run() {
		Logger.debug("TapjoyGuanggaoView", ad.f);
		owner.bitmap = BitmapLoader.loadFromUrl(ad.f);
		// When loading yields null, nothing is posted and the image view is left as inflated.
		if (owner.bitmap != null) {
			owner.handler.post(owner.imageUpdater);
		}
	}
}
