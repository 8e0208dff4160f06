/*
 * TextView that applies AppBase.instance.getTypefaceAard() in both constructors, so
 * AppBase.instance must be set before one is inflated. It offers no Context-only constructor.
 */
package com.dalrovel.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.misaza.modernwar.app.AppBase;

public class TextViewAardv extends TextView {
	public TextViewAardv(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyTypeface();
	}

	public TextViewAardv(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyTypeface();
	}

	private void applyTypeface() {
		setTypeface(AppBase.instance.getTypefaceAard());
	}
}
