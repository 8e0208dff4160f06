/*
 * Dialog for refilling energy, health or stamina, chosen by fillType 1 to 4; type 2 prices health
 * in cash and type 4 in gold. show stores the type, price and close listener, and refreshView
 * writes title, count, icon, hint and button price from AppBase.profile and gameSettings before
 * the dialog is added to the window. onClose passes the close on to that listener.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.misaza.modernwar.R;
import com.misaza.modernwar.app.AppBase;
import com.dalrovel.common.util.FormatUtils;
import com.dalrovel.common.util.ViewUtils;

public final class FillDialog extends BaseDialogView {
	TextView titleText;

	TextView hintText;

	ImageView iconImage;

	TextView fillCountText;

	Button fillBtn;

	/**
	 * This is 0 until show is called, so the constructor's refreshView matches no case and the
	 * texts stay as the layout has them.
	 */
	int fillType;

	/**
	 * Only type 4 uses this; the other types take their price from the settings or the profile.
	 */
	int fillPrice;

	public FillDialog(Context context) {
		super(R.layout.common_fill_view, context);
		titleText = (TextView) findViewById(R.id.title);
		hintText = (TextView) findViewById(R.id.hint_content);
		iconImage = (ImageView) findViewById(R.id.img);
		fillCountText = (TextView) findViewById(R.id.fill_count);
		fillBtn = (Button) findViewById(R.id.fill_btn);

		fillBtn.setOnClickListener(new FillClickListener(this));

		refreshView();
		ViewUtils.addToWindow(this);
	}

	@Override
	public final void onClose() {
		if (listener != null) {
			listener.onClose();
		}
	}

	public final void show(int fillType, int fillPrice, DialogCloseListener listener) {
		// Fields are set before refreshView, which reads them.
		this.fillType = fillType;
		this.listener = listener;
		this.fillPrice = fillPrice;
		refreshView();
		ViewUtils.addToWindow(this);
	}

	public final void refreshView() {
		switch (fillType) {
		case 1:
			// The comparison is strict. With energy 40, fill 30 and max 100, 70 < 100 gives "X
			// 30". Energy 70 makes the sum equal 100, so the full title shows with "X 30" as the
			// gap, and energy 80 shows "X 20".
			if ((AppBase.profile.energy + AppBase.gameSettings.energyFillAmount) < AppBase.profile.maxEnergy) {
				fillCountText.setText("X " + AppBase.gameSettings.energyFillAmount);
				titleText.setText(getContext().getString(R.string.common_fill_energy_max_title,
								AppBase.gameSettings.energyFillAmount));
			} else {
				titleText.setText(R.string.common_fill_energy_full_title);
				fillCountText.setText("X "
						+ (AppBase.profile.maxEnergy - AppBase.profile.energy));
			}

			iconImage.setImageResource(R.drawable.icn_energy_80_80);
			hintText.setText(R.string.common_fill_energy_hint);
			fillBtn.setText(getContext().getString(R.string.btn_fill_full_gold_price, AppBase.gameSettings.energyFillGoldPrice));

			break;
		case 2:
			titleText.setText(R.string.common_fill_health_full_title);

			// Example: maxHp 200 and hp 150 give "X 50".
			int missingHp = (AppBase.profile.maxHp - AppBase.profile.hp);
			fillCountText.setText("X " + missingHp);
			iconImage.setImageResource(R.drawable.icn_hp_80_80);
			hintText.setText(R.string.common_fill_health_hint);
			// The cash price is missing HP times the per-HP price, e.g. 50 × 12 = 600, which
			// FormatUtils groups for display.
			long price = (long) (missingHp * AppBase.profile.hpCashPrice);// 每血价格
			String pricestr = FormatUtils.formatGrouped(price);
			fillBtn.setText(getContext().getString(R.string.btn_fill_full_cash_price, pricestr));
			break;
		case 3:
			// Uses the same strict rule as energy, with the stamina fill amount and maximum.
			if ((AppBase.profile.stamina + AppBase.gameSettings.staminaFillAmount) < AppBase.profile.maxStamina) {
				fillCountText.setText("X " + AppBase.gameSettings.staminaFillAmount);
				titleText.setText(getContext().getString(R.string.common_fill_stamina_max_title, AppBase.gameSettings.staminaFillAmount));
			} else {
				titleText.setText(R.string.common_fill_stamina_full_title);
				fillCountText.setText("X "
						+ (AppBase.profile.maxStamina - AppBase.profile.stamina));
			}

			iconImage.setImageResource(R.drawable.icn_stamina_80_80);
			hintText.setText(R.string.common_fill_stamina_hint);
			fillBtn.setText(getContext().getString(R.string.btn_fill_full_gold_price, AppBase.gameSettings.staminaFillGoldPrice));

			break;
		case 4:
			titleText.setText(R.string.common_fill_health_full_title);
			int missingHpForGold = (AppBase.profile.maxHp - AppBase.profile.hp);
			fillCountText.setText("X " + missingHpForGold);
			iconImage.setImageResource(R.drawable.icn_hp_80_80);
			hintText.setText(R.string.common_fill_health_hint);
			// Unlike type 2, the price is the gold amount passed to show rather than one computed
			// from HP.
			fillBtn.setText(getContext().getString(R.string.btn_fill_full_gold_price, fillPrice));
			break;
		}
	}
}
