/*
 * Supplies a list view with count rows of ItemRowView that carry only their position and have no
 * backing data. getView builds a row for an empty slot, or reuses the recycled row by resetting
 * its page to the new position.
 */
package com.misaza.modernwar.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.misaza.modernwar.view.ItemRowView;

public final class CommandLineAdapter extends BaseAdapter
{
    Context context;
    int count;
    
    public CommandLineAdapter(final Context context, final int count) {
        this.context = context;
        this.count = count;
    }
    
    /**
     * Calls notifyDataSetInvalidated so an attached list rebuilds its rows against the new count.
     */
    public final void setCount(final int count) {
        this.count = count;
        this.notifyDataSetInvalidated();
    }
    
    @Override
    public final int getCount() {
        return this.count;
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
        View row;
        if (view == null) {
            row = new ItemRowView(this.context, position);
        }
        else {
            ((ItemRowView)view).setPage(position);
            row = view;
        }
        return row;
    }
}
