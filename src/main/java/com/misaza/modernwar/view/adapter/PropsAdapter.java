/*
 * Feeds CardDetail entries into StorePropsItemView cells for a paged dialog, with row spacing
 * fixed at 4. The pager learns the cell type from getItemClass and the size from getCount, then
 * calls bindView for each position. The list is set once at construction.
 */
package com.misaza.modernwar.view.adapter;

import android.view.View;

import com.misaza.modernwar.model.CardDetail;
import com.misaza.modernwar.view.dialog.PagedItemAdapter;
import com.misaza.modernwar.view.pageitem.StorePropsItemView;

import java.util.ArrayList;

public final class PropsAdapter implements PagedItemAdapter
{
    ArrayList items;
    
    public PropsAdapter(final ArrayList items) {
        this.items = items;
    }
    
    @Override
    public final Class getItemClass() {
        return StorePropsItemView.class;
    }
    
    @Override
    public final void bindView(final int position, final View view) {
        ((StorePropsItemView)view).changeStorePropsItem((CardDetail)this.items.get(position));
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
