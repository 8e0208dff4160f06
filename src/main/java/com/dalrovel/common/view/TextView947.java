/*
 * TextView that applies AppBase.instance.getTypefaceCai2() in both constructors, so
 * AppBase.instance must be set before one is inflated. It offers no Context-only constructor.
 */
package com.dalrovel.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.misaza.modernwar.app.AppBase;

public class TextView947 extends TextView {
	public TextView947(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyTypeface();
	}

	public TextView947(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyTypeface();
	}

	private void applyTypeface() {
		setTypeface(AppBase.instance.getTypefaceCai2());
	}
}
