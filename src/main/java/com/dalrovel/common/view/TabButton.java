/*
 * Text tab with a centered 16sp label in the app's typeface, whose background and text color show
 * whether it is selected. The two constructors differ only in taking the title as a string or as a
 * resource id. Clicks go through a TabClickListener, which reads selected and listener.
 */
package com.dalrovel.common.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.misaza.modernwar.app.AppBase;

public final class TabButton extends TextView {
	/**
	 * Read by TabClickListener: a click on a tab already marked selected does not notify the
	 * listener.
	 */
	public boolean selected;
	public TabSelectionListener listener;

	public int selectedBackground;
	public int normalBackground;

	public TabButton(Context context, String title, int buttonDefId,
			boolean selected, int selectedBackground, int normalBackground) {
		super(context);

		setText(title);
		setId(buttonDefId);

		this.selectedBackground = selectedBackground;
		this.normalBackground = normalBackground;

		setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		setGravity(Gravity.CENTER);
		setTypeface(AppBase.instance.getTypefaceCai2());
		updateState(selected);
		setOnClickListener(new TabClickListener(this));
	}

	public TabButton(Context context, int titleRes, int buttonDefId,
			boolean selected, int selectedBackground, int normalBackground) {
		super(context);

		setText(titleRes);
		setId(buttonDefId);

		this.selectedBackground = selectedBackground;
		this.normalBackground = normalBackground;
		
		setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		setGravity(Gravity.CENTER);
		setTypeface(AppBase.instance.getTypefaceCai2());
		updateState(selected);
		setOnClickListener(new TabClickListener(this));
	}

	public final void setListener(TabSelectionListener selectionListener) {
		listener = selectionListener;
	}

	/**
	 * Swaps both background resource and text color. A button never clears itself, so callers such
	 * as TabStrip.select update the old and new tabs.
	 */
	public final void updateState(boolean selected) {
		this.selected = selected;
		if (this.selected) {
			setBackgroundResource(this.selectedBackground);
			setTextColor(Color.parseColor("#d0cfcc"));
		} else {
			setBackgroundResource(this.normalBackground);
			setTextColor(Color.parseColor("#757575"));
		}
	}
}
