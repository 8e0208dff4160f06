/*
 * Backs an Android list with Rival records, and a null list counts as zero rows. getView wraps the
 * record at each position in a new SanctionItemView, or reloads a recycled one through setData.
 */
package com.misaza.modernwar.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.misaza.modernwar.model.Rival;
import com.misaza.modernwar.view.SanctionItemView;

import java.util.ArrayList;

/**
 * Lists Rival entries as SanctionItemView rows.
 */
public final class SanctionsAdapter extends BaseAdapter
{
    Context context;
    ArrayList items;
    
    public SanctionsAdapter(final Context context, final ArrayList items) {
        this.items = items;
        this.context = context;
    }
    
    /**
     * Unlike the other list adapters here, this calls notifyDataSetChanged, so the list view
     * refreshes its rows in place and keeps its position instead of resetting.
     */
    public final void setItems(final ArrayList items) {
        this.items = items;
        this.notifyDataSetChanged();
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
        // Position must stay below the current list size, because the entry is read without a
        // range check.
        final Rival data = (Rival)this.items.get(position);
        View row;
        if (view == null) {
            row = new SanctionItemView(this.context, data);
        }
        else {
            ((SanctionItemView)view).setData(data);
            row = view;
        }
        return row;
    }
}
