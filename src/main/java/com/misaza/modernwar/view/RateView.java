/*
 * Rating prompt that shows gameSettings.rateRewardGold in its text and wires the rate button to
 * RateClickListener. Creating it adds it to the window at once.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.misaza.modernwar.R;
import com.misaza.modernwar.app.AppBase;
import com.dalrovel.common.util.ViewUtils;

/**
 *<pre>
 * 评分界面
 * 
 */
public final class RateView extends BaseDialogView {

	public RateView(Context context) {
		super(R.layout.game_rate_view, context);
		goldCountText.setText(getResources().getString(R.string.rate_gold,
				AppBase.gameSettings.rateRewardGold));
		rateButton.setOnClickListener(new RateClickListener(this));
		ViewUtils.addToWindow(this);
	}

	/**
	 * These initializers run after the superclass constructor and before the constructor body that
	 * uses them.
	 */
	TextView tipText = (TextView) findViewById(R.id.tip_conent);
	TextView goldCountText = (TextView) findViewById(R.id.gold_count);
	Button rateButton = (Button) findViewById(R.id.rate_btn);

	@Override
	public void onClose() {
		// do nothing
	}

}
