/*
 * Shows a list of ItemInfo comments as CommentItemView rows. getCount treats a null list as empty.
 * getView either builds a new row around the comment at the position or rebinds a recycled row
 * with setComment. The list is fixed at construction, since no setter exists.
 */
package com.misaza.modernwar.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.misaza.modernwar.model.ItemInfo;
import com.misaza.modernwar.view.CommentItemView;

import java.util.ArrayList;

public final class CommentListAdapter extends BaseAdapter
{
    Context context;
    ArrayList items;
    
    public CommentListAdapter(final Context context, final ArrayList items) {
        this.context = context;
        this.items = items;
    }
    
    @Override
    public final int getCount() {
        int size;
        // With a null list there are zero rows, so the list view asks getView for no positions and
        // the unchecked items.get is never reached.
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
        final ItemInfo comment = (ItemInfo)this.items.get(position);
        View row;
        if (view == null) {
            row = new CommentItemView(this.context, comment);
        }
        else {
            ((CommentItemView)view).setComment(comment);
            row = view;
        }
        return row;
    }
}
