/*
 * Feeds EquipmentInfo entries into ArsenalEquipmentItemView cells for the paged item dialog. The
 * paging code learns the cell type from getItemClass and the size from getCount, then calls
 * bindView, which casts the entry at a position and hands it to the cell. ArsenalDialogView keeps
 * one instance for the ground, air and sea tabs and swaps its list through setItems.
 */
package com.misaza.modernwar.view.adapter;

import android.view.View;

import com.misaza.modernwar.model.EquipmentInfo;
import com.misaza.modernwar.view.dialog.PagedItemAdapter;
import com.misaza.modernwar.view.pageitem.ArsenalEquipmentItemView;

import java.util.ArrayList;

public final class ArsenalEquipmentItemAdapter implements PagedItemAdapter
{
    /**
     * Must hold a non-null list before getCount or bindView runs.
     */
    ArrayList items;
    
    public ArsenalEquipmentItemAdapter(final ArrayList items) {
        this.items = items;
    }
    
    @Override
    public final Class getItemClass() {
        return ArsenalEquipmentItemView.class;
    }
    
    @Override
    public final void bindView(final int position, final View view) {
        ((ArsenalEquipmentItemView)view).changeArsenalEquipmentItem((EquipmentInfo)this.items.get(position));
    }
    
    /**
     * Sends no change notice; ArsenalDialogView calls setAdapter right after swapping lists.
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
        return this.items.size();
    }
}
