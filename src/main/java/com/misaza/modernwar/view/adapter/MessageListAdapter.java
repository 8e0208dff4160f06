/*
 * Lists Condition messages as MessageItemView rows. getCount treats a null list as empty. getView
 * creates a row only when there is no recycled one, then binds the message at the position through
 * bindMessage on both paths. MessageDialogView builds it from AppBase.messageList and passes later
 * lists in through setItems.
 */
package com.misaza.modernwar.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.misaza.modernwar.model.Condition;
import com.misaza.modernwar.view.MessageItemView;

import java.util.ArrayList;

public final class MessageListAdapter extends BaseAdapter
{
    private Context context;
    private ArrayList items;
    
    public MessageListAdapter(final Context context, final ArrayList items) {
        this.context = context;
        this.items = items;
    }
    
    /**
     * Invalidates the data set so the list view drops its rows and redraws them from the new list,
     * which may be null.
     */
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
        final Condition condition = (Condition)this.items.get(position);
        View row = view;
        if (view == null) {
            row = new MessageItemView(this.context);
        }
        ((MessageItemView)row).bindMessage(condition);
        return row;
    }
}
