/*
 * Dialog offering to buy cash for gold when the player lacks cash. The constructor only finds the
 * views and attaches CashBuyClickListener to the fill button. refreshView fills in the cash amount
 * and gold price and then adds the dialog to the window, so it must be called to show the dialog.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.misaza.modernwar.R;
import com.misaza.modernwar.app.AppBase;
import com.dalrovel.common.util.ViewUtils;

public final class CashLessView extends BaseDialogView {
	TextView cashCountText;

	TextView hintText;

	Button fillBtn;

	public CashLessView(Context context) {
		super(R.layout.common_cash_less_view, context);
		cashCountText = (TextView) findViewById(R.id.cash_count);
		hintText = (TextView) findViewById(R.id.hint_content);
		fillBtn = (Button) findViewById(R.id.fill_btn);

		fillBtn.setOnClickListener(new CashBuyClickListener(this));
	}

	@Override
	public final void onClose() {
	}

	public final void refreshView() {
		// These texts read the settings at the moment of the call.
		cashCountText.setText("X " + AppBase.gameSettings.cashAmount);
		hintText
				.setText(getContext().getResources().getString(R.string.common_cash_hint,
								AppBase.gameSettings.cashAmount));
		fillBtn.setText(getContext().getResources().getString(R.string.btn_gold_price,
						AppBase.gameSettings.goldPrice));
		ViewUtils.addToWindow(this);
	}
}
