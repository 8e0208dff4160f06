/*
 * Packs a flat list into rows of three for an Android list, with each row drawn as a
 * UnitEqpListView. getCount divides the size by three and rounds up. getView hands each row the
 * subList for its slice together with the compact flag. updateItems replaces both the list and the
 * flag, then invalidates the data set so every row is rebuilt.
 */
package com.misaza.modernwar.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.misaza.modernwar.view.UnitEqpListView;

import java.util.ArrayList;
import java.util.List;

public final class UnitListAdapter extends BaseAdapter
{
    private Context context;
    private ArrayList items;
    private boolean compact;
    
    public UnitListAdapter(final Context context, final ArrayList items, final boolean compact) {
        super();
        this.context = context;
        this.items = items;
        this.compact = compact;
    }
    
    public final void updateItems(final ArrayList items, final boolean compact) {
        this.items = items;
        this.compact = compact;
        this.notifyDataSetInvalidated();
    }
    
    // Rows hold three items each; a partial last row counts as one row.
    @Override
    public final int getCount() {
        if (this.items == null) {
            return 0;
        }
        final int size = this.items.size();
        // With 7 items, 7 / 3 gives 2 full rows and 7 % 3 leaves 1 over, so the count becomes 3.
        int rowCount = size / 3;
        if (size % 3 > 0) {
            rowCount = rowCount + 1;
        }
        return rowCount;
    }
    
    @Override
    public final Object getItem(final int position) {
        return null;
    }
    
    @Override
    public final long getItemId(final int position) {
        return 0L;
    }
    
    @Override
    public final View getView(final int position, final View view, final ViewGroup viewGroup) {
        List list;
        // The last row may be short. With 7 items, row 2 would end at 9, but the size is 7 and 7 <
        // 9, so it gets subList(6, 7), which is one item.
        if (this.items.size() < (position + 1) * 3) {
            list = this.items.subList(position * 3, this.items.size());
        }
        else {
            list = this.items.subList(position * 3, (position + 1) * 3);
        }
        View row;
        if (view == null) {
            row = new UnitEqpListView(this.context, list, this.compact);
        }
        else {
            row = view;
            ((UnitEqpListView)view).setItems(list, this.compact);
        }
        return row;
    }
}
