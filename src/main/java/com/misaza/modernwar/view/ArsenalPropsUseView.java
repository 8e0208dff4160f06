/*
 * Shows one arsenal item in a dialog, with its icon, name, owned count and optional description,
 * plus a use button whose listener sends the use request. setItem stores the item, fills every
 * field and only then adds the dialog to the window. It has to run before the use button is
 * clicked, because the listener reads item.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.misaza.modernwar.R;
import com.misaza.modernwar.model.ArsenalItem;
import com.dalrovel.common.util.FormatUtils;
import com.dalrovel.common.util.ViewUtils;

public final class ArsenalPropsUseView extends BaseDialogView {
	ImageView image;
	TextView nameText;
	TextView descText;
	TextView owedText;
	Button useButton;

	ArsenalItem item;

	public ArsenalPropsUseView(Context context) {
		super(R.layout.arsenal_props_use_view, context);
		image = (ImageView) this.findViewById(R.id.img);
		nameText = (TextView) this.findViewById(R.id.name);
		descText = (TextView) this.findViewById(R.id.desc);
		owedText = (TextView) this.findViewById(R.id.owed_count);

		useButton = (Button) this.findViewById(R.id.use_btn);
		useButton.setOnClickListener(new ArsenalPropsUseClickListener(this));
	}

	public final void setItem(ArsenalItem item) {
		this.item = item;
		image.setImageResource(this.item.icon);
		nameText.setText(this.item.name);
		owedText.setText(getContext().getString(R.string.store_owed_count, this.item.count));
		// A blank description hides the text with INVISIBLE rather than GONE, so the layout keeps
		// that space.
		if (FormatUtils.isNotBlank(this.item.desc)) {
			descText.setText(this.item.desc);
			descText.setVisibility(View.VISIBLE);
		} else {
			descText.setVisibility(View.INVISIBLE);
		}
		// The dialog is added to the window only after all fields are filled.
		ViewUtils.addToWindow(this);
	}

	@Override
	public final void onClose() {
		
	}
}
