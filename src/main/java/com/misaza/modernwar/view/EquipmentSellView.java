/*
 * Dialog showing one owned equipment item with its icon, name, attack, defense and owned count,
 * plus sell-all and sell-one buttons. Both buttons share one SellClickListener, which is given
 * this view. bind fills the fields from an EquipmentInfo and then adds the view to the window, so
 * bind must be called to display the dialog. Closing the dialog asks the main activity to refresh
 * the player status.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.model.EquipmentInfo;
import com.dalrovel.common.util.ViewUtils;

public final class EquipmentSellView extends BaseDialogView {

	/**
	 * Item last passed to bind, read through this view by the sell listener.
	 */
	EquipmentInfo equipment;
	
	ImageView icon;
	TextView nameText, atkText, defText, owedText;
	Button sellAllButton, sellOneButton;
	
	public EquipmentSellView(Context context) {
		super(R.layout.arsenal_equpment_sell_view, context);
		
		this.icon = (ImageView) this.findViewById(R.id.img);
		this.nameText = (TextView) this.findViewById(R.id.name);
		this.atkText = (TextView) this.findViewById(R.id.atk_value);
		this.defText = (TextView) this.findViewById(R.id.def_value);
		this.owedText = (TextView) this.findViewById(R.id.owed_count);
		
		this.sellAllButton = (Button) this.findViewById(R.id.sell_all_btn);
		this.sellOneButton = (Button) this.findViewById(R.id.sell_one_btn);
		
		SellClickListener listener = new SellClickListener(this);
		this.sellAllButton.setOnClickListener(listener);
		this.sellOneButton.setOnClickListener(listener);
	}
	
	@Override
	public void onClose() {
		MainActivity.instance.refreshStatus();
	}
	
	public void bind(EquipmentInfo info) {
		this.equipment = info;
		
		this.icon.setImageResource(this.equipment.icon);
		
		this.nameText.setText(this.equipment.name);
		this.atkText.setText(String.valueOf(this.equipment.attack));
		this.defText.setText(String.valueOf(this.equipment.defense));
		this.owedText.setText(this.getContext().getString(R.string.store_owed_count, this.equipment.count));
		
		// Adding to the window comes last, after every field is filled.
		ViewUtils.addToWindow(this);
	}
}
