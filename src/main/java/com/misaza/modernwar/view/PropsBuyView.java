/*
 * Dialog for buying one props card, showing the card's icon (looked up by id), name, owned count,
 * price and optional description; its buy button's listener sends the request. setItem stores the
 * card, fills the fields and adds the dialog to the window. PropsBuyCallback calls refresh after a
 * purchase changes ownedCount. setListener stores a close listener, which PropsBuyCallback
 * notifies after a commando purchase.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.misaza.modernwar.R;
import com.misaza.modernwar.model.CardDetail;
import com.misaza.modernwar.resource.ResourceIds;
import com.dalrovel.common.util.FormatUtils;
import com.dalrovel.common.util.ViewUtils;

public final class PropsBuyView extends BaseDialogView {
	ImageView image;
	TextView nameText;
	TextView descText;
	TextView priceText;
	Button buyButton;

	TextView owedText;
	CardDetail item;

	public PropsBuyView(Context context) {
		super(R.layout.store_props_buy_view, context);

		image = (ImageView) findViewById(R.id.img);
		nameText = (TextView) findViewById(R.id.name);
		descText = (TextView) findViewById(R.id.desc);
		priceText = (TextView) findViewById(R.id.price_count);

		buyButton = (Button) findViewById(R.id.buy_btn);
		buyButton.setOnClickListener(new PropsBuyClickListener(this));

		owedText = (TextView) findViewById(R.id.owed_count);
	}

	final void refresh() {
		image.setImageResource(ResourceIds.getProps(item.id));
		nameText.setText(item.name);
		owedText.setText(getContext().getString(R.string.store_owed_count, item.ownedCount));
		// Price is shown raw, not through formatGrouped.
		priceText.setText(String.valueOf(item.price));

		// A blank description is hidden with INVISIBLE, so it keeps its layout space.
		if (FormatUtils.isBlank(item.desc)) {
			descText.setVisibility(View.INVISIBLE);
		} else {
			descText.setText(item.desc);
			descText.setVisibility(View.VISIBLE);
		}
	}

	public final void setItem(CardDetail item) {
		this.item = item;
		refresh();
		ViewUtils.addToWindow(this);
	}

	@Override
	public final void onClose() {

	}

	/**
	 * The listener field is inherited rather than declared here. Leaving it null makes a commando
	 * purchase clear the cached commando info instead.
	 */
	public final void setListener(DialogCloseListener listener) {
		this.listener = listener;
	}
}
