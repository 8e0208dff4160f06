/*
 * Button that applies AppBase.instance.getTypefaceCai2() in both constructors, so AppBase.instance
 * must be set before one is inflated.
 */
package com.dalrovel.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.misaza.modernwar.app.AppBase;

public class Button947 extends Button {
	public Button947(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyTypeface();
	}

	public Button947(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyTypeface();
	}

	private void applyTypeface() {
		setTypeface(AppBase.instance.getTypefaceCai2());
	}
}
