/*
 * Shows one missing equipment type for a mission, with its stats, owned count, unit price and the
 * total for the units still owed, and offers a button that buys them. showEquipment must run
 * before the button is tapped, because it sets equipment and maxBuyable, which BuyClickListener
 * reads. A call with nothing owed closes the view at once. Currency icons are loaded lazily and
 * reused.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.misaza.modernwar.R;
import com.misaza.modernwar.model.MissionRequirement;
import com.dalrovel.common.util.DisplayUtil;
import com.dalrovel.common.util.FormatUtils;
import com.dalrovel.common.util.ViewUtils;

/**
 * Dialog to buy a single equipment type for a mission; the quantity is always the shortfall.
 */
public final class EquipmentBuyView extends BaseDialogView {
	/**
	 * Loaded on first use in showEquipment, sized to iconSize and reused on later calls.
	 */
	Drawable cashIcon;
	Drawable goldIcon;
	ImageView icon;
	TextView nameText;
	TextView atkText;
	TextView defText;
	TextView owedText;
	TextView priceText;
	TextView buyCountTip;
	TextView priceTotalText;
	Button buyButton;
	/**
	 * Edge of the square currency icons: 20 dp converted to pixels.
	 */
	int iconSize;
	MissionRequirement equipment;
	int missionId;
	/**
	 * Units owed, requiredCount minus ownedCount; zero or less blocks buying.
	 */
	int maxBuyable;

	public EquipmentBuyView(Context context) {
		super(R.layout.mission_equpment_buy_view, context);
		iconSize = DisplayUtil.dipToPx(context, 20F);
		icon = (ImageView)findViewById(R.id.img);
		nameText = (TextView)findViewById(R.id.name);
		atkText = (TextView)findViewById(R.id.atk_value);
		defText = (TextView)findViewById(R.id.def_value);
		owedText = (TextView)findViewById(R.id.owed_count);
		priceText = (TextView)findViewById(R.id.price_count);
		buyCountTip = (TextView)findViewById(R.id.buy_count_tip);
		priceTotalText = (TextView)findViewById(R.id.price_total_count);
		buyButton = (Button)findViewById(R.id.buy_btn);
		buyButton.setOnClickListener(new BuyClickListener(this));
	}

	/**
	 * missionId is kept for the buy reply; the amount shown and bought is maxBuyable.
	 */
	public final void showEquipment(MissionRequirement eq, int missionId) {
		equipment = eq;
		this.missionId = missionId;
		maxBuyable = 0;
		// For example, 5 required and 2 owned gives 3, so the tip and the total are for 3 units.
		maxBuyable = equipment.requiredCount - equipment.ownedCount;
		// Nothing owed is treated as an error: the dialog removes itself and its fields are not
		// filled.
		if (maxBuyable <= 0) {
			ViewUtils.showToast(R.string.common_unknown_error, getContext());
			ViewUtils.removeFromParent(this);
		} else {
			nameText.setText(equipment.name);
			icon.setImageResource(equipment.imageRes);
			atkText.setText(String.valueOf(equipment.attack));
			defText.setText(String.valueOf(equipment.defense));
			owedText.setText(getResources().getString(R.string.store_owed_count, equipment.ownedCount));
			buyCountTip.setText(getResources().getString(R.string.mission_deploy_eqp_for, maxBuyable));
			priceText.setText(FormatUtils.formatGrouped(equipment.price));
			// The total is maxBuyable times the unit price, so 3 units at 1200 show 3600 in
			// grouped form.
			priceTotalText.setText(FormatUtils.formatGrouped(maxBuyable * equipment.price));
			// currencyType 0 uses the cash icon; any other value uses the gold icon.
			if (equipment.currencyType == 0) {
				if (cashIcon == null) {
					cashIcon = getContext().getResources().getDrawable(R.drawable.icn_cash);
					// setCompoundDrawables draws only with explicit bounds, so they are set once
					// when the drawable is loaded.
					cashIcon.setBounds(0, 0, iconSize, iconSize);
				}
				priceText.setCompoundDrawables(cashIcon, null, null, null);
				priceTotalText.setCompoundDrawables(cashIcon, null, null, null);
			} else {
				if (goldIcon == null) {
					goldIcon = getContext().getResources().getDrawable(R.drawable.icn_gold);
					goldIcon.setBounds(0, 0, iconSize, iconSize);
				}
				priceText.setCompoundDrawables(goldIcon, null, null, null);
				priceTotalText.setCompoundDrawables(goldIcon, null, null, null);
			}
		}
	}

	@Override
	public final void onClose() {}
}
