/*
 * Shows the needed and held gold counts, with a button to the gold store and an optional animated
 * free-gold icon that opens offers. The constructor wires everything up, but the view enters the
 * window only when setCounts is called.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.misaza.modernwar.R;
import com.misaza.modernwar.app.AppBase;
import com.dalrovel.common.util.ViewUtils;

/**
 *<pre> 
 * 充值金币界面
 * 
 */
public final class GoldLessView extends BaseDialogView {
	TextView needCountText = (TextView) findViewById(R.id.need_count);
	TextView haveCountText = (TextView) findViewById(R.id.have_count);
	Button getMoreButton = (Button) findViewById(R.id.get_more_btn);
	ImageView freeGoldView;
	AnimationDrawable freeGoldAnimation;

	public GoldLessView(Context context) {
		super(R.layout.common_gold_less_view, context);
		getMoreButton.setOnClickListener(new GoldLessGetMoreClickListener(this));
		freeGoldView = (ImageView) findViewById(R.id.free_gold);
		// A layout without the free_gold view simply skips the icon.
		if (freeGoldView != null) {
			if (AppBase.gameSettings.freeGoldEnabled) {
				freeGoldView.setVisibility(View.VISIBLE);
				// The icon's background must be an AnimationDrawable or this cast fails. Start is
				// posted so that it runs later on the UI thread instead of inside the constructor.
				freeGoldAnimation = (AnimationDrawable) freeGoldView.getBackground();
				// 开始播放动画
				freeGoldView.post(new AnimationStartRunnable(this));
				freeGoldView.setOnClickListener(new FreeGoldClickListener(this));
			} else {
				// INVISIBLE keeps the icon's space in the layout.
				freeGoldView.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	public void onClose() {

	}

	/**
	 * 设置需要和拥有的金币数
	 * 
	 * @param needCount
	 * @param haveCount
	 */
	public void setCounts(int needCount, int haveCount) {
		needCountText.setText(String.valueOf(needCount));
		haveCountText.setText(String.valueOf(haveCount));
		ViewUtils.addToWindow(this);
	}

}
