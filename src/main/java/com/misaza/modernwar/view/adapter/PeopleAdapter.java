/*
 * Lists SocialEntry records as SocialItemView rows in an Android list, and a null list counts as
 * empty. getView builds a new row around the entry at the position, or calls setEntry on a
 * recycled row. setItems replaces the list and invalidates the data set so the list rebuilds its
 * rows.
 */
package com.misaza.modernwar.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.misaza.modernwar.model.SocialEntry;
import com.misaza.modernwar.view.SocialItemView;

import java.util.ArrayList;

public final class PeopleAdapter extends BaseAdapter
{
    Context context;
    ArrayList items;
    
    public PeopleAdapter(final Context context, final ArrayList items) {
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
        // The entry is read before the recycle check, so position must stay below the size that
        // getCount last reported.
        final SocialEntry data = (SocialEntry)this.items.get(position);
        View row;
        if (view == null) {
            row = new SocialItemView(this.context, data);
        }
        else {
            ((SocialItemView)view).setEntry(data);
            row = view;
        }
        return row;
    }
}
