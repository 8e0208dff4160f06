/*
 * TextView that applies AppBase.instance.getTypefaceCai1() in both constructors, so
 * AppBase.instance must be set before one is inflated. It has no Context-only constructor.
 */
package com.dalrovel.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.misaza.modernwar.app.AppBase;

public class TextView785 extends TextView {
    public TextView785(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface();
    }

    public TextView785(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTypeface();
    }

    private void applyTypeface() {
        setTypeface(AppBase.instance.getTypefaceCai1());
    }
}
