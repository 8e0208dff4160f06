/*
 * Feeds ArsenalItem entries into ArsenalPropsItemView cells for the paged item dialog, with row
 * spacing fixed at 4. The paging code learns the cell type from getItemClass and the size from
 * getCount, then calls bindView to cast the entry at each position and push it into its cell.
 */
package com.misaza.modernwar.view.adapter;

import android.view.View;

import com.misaza.modernwar.model.ArsenalItem;
import com.misaza.modernwar.view.dialog.PagedItemAdapter;
import com.misaza.modernwar.view.pageitem.ArsenalPropsItemView;

import java.util.ArrayList;

public final class ArsenalPropsItemAdapter implements PagedItemAdapter
{
    ArrayList items;
    
    public ArsenalPropsItemAdapter(final ArrayList items) {
        this.items = items;
    }
    
    @Override
    public final Class getItemClass() {
        return ArsenalPropsItemView.class;
    }
    
    @Override
    public final void bindView(final int position, final View view) {
        ((ArsenalPropsItemView)view).changeArsenalPropsItem((ArsenalItem)this.items.get(position));
    }
    
    @Override
    public final int getCount() {
        return this.items.size();
    }
    
    @Override
    public final float getRowSpacing() {
        return 4.0f;
    }
}
