/*
 * TextView that applies AppBase.instance.getTypefaceArial() in every constructor. That includes
 * the Context-only one, which lets code create it directly, as EventView does for its reward
 * labels.
 */
package com.dalrovel.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.misaza.modernwar.app.AppBase;

public class TextViewArial extends TextView {
	public TextViewArial(Context context) {
		super(context);
		applyTypeface();
	}

	public TextViewArial(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyTypeface();
	}

	public TextViewArial(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyTypeface();
	}

	private void applyTypeface() {
		setTypeface(AppBase.instance.getTypefaceArial());
	}
}
