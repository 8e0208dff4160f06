/*
 * Base click listener that plays the click sound while clickable is true, then always hands the
 * view to the subclass's click().
 */
package com.dalrovel.common.view;

import android.view.View;

import com.misaza.modernwar.R;
import com.dalrovel.common.util.SoundManager;

public abstract class ClickHandler implements View.OnClickListener {
	
	public boolean clickable = true;
	
	public abstract void click(View v);
	
	@Override
	public void onClick(View v) {
		if (clickable) {
			SoundManager.playEffect(v.getContext(), R.raw.clicked);
		}
		click(v);
	}
}
