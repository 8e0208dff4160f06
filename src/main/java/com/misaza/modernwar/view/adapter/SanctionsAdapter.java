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
    
    public final void setItems(final ArrayList items) {
        this.items = items;
        // Unlike the sibling list adapters, this uses notifyDataSetChanged, so the list refreshes
        // its rows in place instead of treating its data as invalid.
        this.notifyDataSetChanged();
    }
    
    @Override
    public final int getCount() {
        int size;
        // A null list counts as zero rows.
        if (this.items != null) {
            size = this.items.size();
        }
        else {
            size = 0;
        }
        return size;
    }
    
    @Override
    public final Object getItem(final int n) {
        return null;
    }
    
    @Override
    public final long getItemId(final int n) {
        return 0L;
    }
    
    @Override
    public final View getView(final int n, final View view, final ViewGroup viewGroup) {
        final Rival data = (Rival)this.items.get(n);
        View view2;
        if (view == null) {
            view2 = new SanctionItemView(this.context, data);
        }
        else {
            ((SanctionItemView)view).setData(data);
            // A recycled row is rebound with setData, so it must be a SanctionItemView.
            view2 = view;
        }
        return view2;
    }
}
