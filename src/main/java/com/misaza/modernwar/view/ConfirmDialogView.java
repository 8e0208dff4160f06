/*
 * Builds a confirm dialog from a caller-chosen layout and fills its tip and button titles from
 * string resources. It adds itself to the window inside the constructor, so creating one shows it.
 * Both buttons share one ConfirmButtonClickListener, which reports to the ConfirmListener and
 * removes the dialog, and the back key acts as cancel.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misaza.modernwar.R;
import com.dalrovel.common.util.ViewUtils;

/**
 * 选择界面
 * 
 */
public final class ConfirmDialogView extends RelativeLayout {

	public ConfirmDialogView(Context context, int viewId, int yesTitle,
			int noTitle, int tipText, ConfirmListener listener) {
		super(context);
		((LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE)).inflate(viewId, this, true);
		// Focus is taken so that onKeyDown receives the back key.
		requestFocus();
		setFocusable(true);
		setFocusableInTouchMode(true);
		this.listener = listener;
		yesButton = (Button) findViewById(R.id.yes_btn);
		noButton = (Button) findViewById(R.id.no_btn);
		tipContentText = (TextView) findViewById(R.id.tip_conent);
		tipContentText.setText(tipText);
		ConfirmButtonClickListener btClickListener = new ConfirmButtonClickListener(
				this);
		// Layouts without a yes or no button are allowed, and a missing button is skipped.
		if (yesButton != null) {
			yesButton.setText(yesTitle);
			yesButton.setOnClickListener(btClickListener);
		}
		if (noButton != null) {
			noButton.setText(noTitle);
			noButton.setOnClickListener(btClickListener);
		}
		ViewUtils.addToWindow(this);

	}

	/**
	 * 监听事件
	 */
	ConfirmListener listener;
	/**
	 * 按钮
	 */
	Button yesButton;

	Button noButton;

	TextView tipContentText;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back counts as cancel and, like the buttons, removes the dialog even when no
			// listener is set.
			if (listener != null) {
				listener.onCancel();
			}
			ViewUtils.removeFromParent(this);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * 屏蔽点击事件，防止穿透
	 */
	@Override
	public boolean onTouchEvent(MotionEvent e) {
		return true;
	}

}
