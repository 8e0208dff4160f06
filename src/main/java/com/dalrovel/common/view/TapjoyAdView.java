/*
 * Ad overlay that inflates its layout, fills the go button, name and price from the ad object and
 * adds itself to the window while constructing. An AdImageLoader thread fetches the image and
 * hands it back through handler and imageUpdater. A single AdClickHandler serves the go button,
 * image and close button, and removes the view.
 */
package com.dalrovel.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misaza.modernwar.R;
import com.dalrovel.common.util.ViewUtils;

/**
 * Tapjoy广告view
 * 
 */
public final class TapjoyAdView extends RelativeLayout {

	com.tapjoy.o ad;

	Button goButton;
	TextView nameText;
	TextView priceText;
	ImageView gameImage;
	ImageView closeButton;

	/**
	 * Written by the loader thread, then read by imageUpdater on the handler's thread.
	 */
	Bitmap bitmap;
	Handler handler;
	Runnable imageUpdater = new AdImageUpdater(this);

	public TapjoyAdView(Context context, com.tapjoy.o ad) {
		super(context);
		LayoutInflater inflater =
				(LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.tapjoy_guanggao_view, this, true);
		// The Handler binds to the constructing thread's looper, so the view must be built on the
		// UI thread for imageUpdater to run there.
		handler = new Handler();
		
		setClickable(true);

		requestFocus();
		setFocusable(true);
		setFocusableInTouchMode(true);

		this.ad = ad;
		closeButton = (ImageView) this.findViewById(R.id.close_btn);
		goButton = (Button) findViewById(R.id.go_btn);
		goButton.setText(String.valueOf(this.ad.e));
		nameText = (TextView) findViewById(R.id.game_name);
		nameText.setText(this.ad.c);
		priceText = (TextView) findViewById(R.id.game_price);
		priceText.setText(this.ad.a);
		gameImage = (ImageView) findViewById(R.id.game_img);
		
		AdClickHandler clickHandler = new AdClickHandler(this);
		goButton.setOnClickListener(clickHandler);
		gameImage.setOnClickListener(clickHandler);
		closeButton.setOnClickListener(clickHandler);
		
		new AdImageLoader(this, this.ad).start();
		ViewUtils.addToWindow(this);
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean processed = false;
		// Back removes the ad and reports the key as handled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ViewUtils.removeFromParent(this);
			processed = true;
		} else {
			processed = super.onKeyDown(keyCode, event);
		}
		return processed;
	}
}
