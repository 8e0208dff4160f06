/*
 * Supplies BaseTabbedDialogView with the item count, the row spacing it scales by density,
 * per-position binding and the item view class, which needs a public constructor taking a Context.
 */
package com.misaza.modernwar.view.dialog;

import android.view.View;

public interface PagedItemAdapter {
	public abstract void bindView(int position, View convertView);

	public abstract float getRowSpacing();

	public abstract int getCount();
	
	public abstract Class getItemClass();
}
