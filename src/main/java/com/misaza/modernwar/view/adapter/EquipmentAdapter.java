/*
 * Adapts a list of equipment for the paged store dialog. The paging code reads getItemClass and
 * getCount, spaces rows by 4, and calls bindView to cast each entry and pass it to its cell.
 */
package com.misaza.modernwar.view.adapter;

import android.view.View;

import com.misaza.modernwar.model.EquipmentInfo;
import com.misaza.modernwar.view.dialog.PagedItemAdapter;
import com.misaza.modernwar.view.pageitem.StoreEquipmentItemView;

import java.util.ArrayList;

/**
 * Pages EquipmentInfo entries into StoreEquipmentItemView cells.
 */
public final class EquipmentAdapter implements PagedItemAdapter
{
    ArrayList items;
    
    public EquipmentAdapter(final ArrayList items) {
        this.items = items;
    }
    
    @Override
    public final Class getItemClass() {
        return StoreEquipmentItemView.class;
    }
    
    @Override
    public final void bindView(final int position, final View view) {
        ((StoreEquipmentItemView)view).changeStoreEquipmentItem((EquipmentInfo)this.items.get(position));
    }
    
    /**
     * Swaps the list without any change notice, so cells that are already bound keep their old
     * entries until bindView runs again.
     */
    public final void setItems(final ArrayList items) {
        this.items = items;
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
