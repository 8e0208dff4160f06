/*
 * Tip dialog on the common_tip_view layout whose close notifies an optional listener. setMessage
 * and showNoBoxMessage give a shown instance new text and drop the listener, so a later close
 * notifies nobody.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.widget.TextView;

import com.misaza.modernwar.R;

/**
 * 提示信息
 * 
 */
public final class TipView extends BaseDialogView {

	TextView tipText = (TextView) findViewById(R.id.tip_conent);

	public TipView(int tipStringId, Context context) {
		super(R.layout.common_tip_view, context);
		tipText.setText(tipStringId);
	}

	public TipView(String text, Context context) {
		super(R.layout.common_tip_view, context);
		tipText.setText(text);
	}

	public TipView(int tipStringId, Context context, DialogCloseListener listener) {
		// The listener is set after the two-argument constructor has set the text.
		this(tipStringId, context);
		this.listener = listener;
	}

	@Override
	public void onClose() {
		if (listener != null) {
			listener.onClose();
		}
	}

	public void setMessage(String message) {
		tipText.setText(message);
		listener = null;
	}

	/**
	 * 显示友情抽奖没有可领取的
	 */
	public void showNoBoxMessage() {
		tipText.setText(R.string.box_fri_box_get_no);
		listener = null;
	}

}
