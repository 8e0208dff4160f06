/*
 * Lists Rival entries as RivalItemView rows. getCount treats a null list as empty. getView creates
 * a new row for the Rival at the position or rebinds a recycled one through setData, and setItems
 * swaps the list and invalidates the data set. getItem returns null and getItemId returns 0, so
 * rows cannot be looked up by item or id.
 */
package com.misaza.modernwar.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.misaza.modernwar.model.Rival;
import com.misaza.modernwar.view.RivalItemView;

import java.util.ArrayList;

public final class RivalsAdapter extends BaseAdapter
{
    Context context;
    ArrayList items;
    
    public RivalsAdapter(final Context context, final ArrayList items) {
        this.context = context;
        this.items = items;
    }
    
    public final void setItems(final ArrayList items) {
        this.items = items;
        this.notifyDataSetInvalidated();
    }
    
    @Override
    public final int getCount() {
        int size;
        if (this.items != null) {
            size = this.items.size();
        }
        else {
            size = 0;
        }
        return size;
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
        // The entry is read once for both paths, so new and recycled rows get the same data.
        final Rival data = (Rival)this.items.get(position);
        View row;
        if (view == null) {
            row = new RivalItemView(this.context, data);
        }
        else {
            ((RivalItemView)view).setData(data);
            row = view;
        }
        return row;
    }
}
