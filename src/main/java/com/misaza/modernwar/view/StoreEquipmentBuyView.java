/*
 * Dialog for buying one piece of equipment, showing its icon, name, attack, defense, owned count
 * and grouped price. Its buy button sends a one-unit purchase through EquipmentBuyClickListener.
 * setItem stores the item, fills the fields and adds the dialog to the window. After a successful
 * buy raises the count, EquipmentBuyCallback calls refresh, and it also reads item.price for the
 * gold-short dialog.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.misaza.modernwar.R;
import com.misaza.modernwar.model.EquipmentInfo;
import com.dalrovel.common.util.FormatUtils;
import com.dalrovel.common.util.ViewUtils;

public final class StoreEquipmentBuyView extends BaseDialogView {
	ImageView image;
	TextView nameText;
	TextView attackText;
	TextView defenseText;
	TextView owedText;
	TextView priceText;
	Button buyButton;

	EquipmentInfo item;

	public StoreEquipmentBuyView(Context context) {
		super(R.layout.store_equpment_buy_view, context);

		image = (ImageView) findViewById(R.id.img);
		nameText = (TextView) findViewById(R.id.name);
		attackText = (TextView) findViewById(R.id.atk_value);
		defenseText = (TextView) findViewById(R.id.def_value);
		owedText = (TextView) findViewById(R.id.owed_count);
		priceText = (TextView) findViewById(R.id.price_count);

		buyButton = (Button) findViewById(R.id.buy_btn);
		buyButton.setOnClickListener(new EquipmentBuyClickListener(this));
	}

	final void refresh() {
		image.setImageResource(item.icon);
		nameText.setText(item.name);
		attackText.setText(String.valueOf(item.attack));
		defenseText.setText(String.valueOf(item.defense));
		owedText.setText(getContext().getString(R.string.store_owed_count, item.count));
		// The price goes through formatGrouped here, while PropsBuyView shows its price raw.
		priceText.setText(FormatUtils.formatGrouped(item.price));
	}

	public final void setItem(EquipmentInfo item) {
		this.item = item;
		refresh();
		ViewUtils.addToWindow(this);
	}

	@Override
	public final void onClose() {
		
	}
}
