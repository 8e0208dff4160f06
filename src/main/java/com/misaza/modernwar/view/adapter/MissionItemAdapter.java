package com.misaza.modernwar.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.misaza.modernwar.model.MissionTab;
import com.misaza.modernwar.resource.UnitCache;
import com.misaza.modernwar.view.MissionItemView;

import java.util.ArrayList;

/**
 * Lists missions by Integer id and resolves each id through UnitCache into a MissionItemView row.
 */
public final class MissionItemAdapter extends BaseAdapter
{
    private Context context;
    /**
     * Holds Integer mission ids, which are resolved through UnitCache when each row is built.
     */
    private ArrayList items;
    /**
     * The number of rows shown. It is one less than items.size() when the last mission is locked.
     */
    int count;
    
    public MissionItemAdapter(final Context context, final ArrayList items) {
        super();
        this.context = context;
        this.items = items;
        // A locked last mission is hidden. With five ids and the last one locked, the count is four.
        // The list must be non-empty, since an empty one makes items.get(-1) throw.
        if (UnitCache.getMission((Integer)items.get(items.size() - 1)).locked) {
            this.count = items.size() - 1;
        }
        else {
            this.count = items.size();
        }
    }
    
    public final void setItems(final ArrayList items) {
        this.items = items;
        // Applies the same trimming rule as the constructor. Keep the two in step.
        if (UnitCache.getMission((Integer)items.get(items.size() - 1)).locked) {
            this.count = items.size() - 1;
        }
        else {
            this.count = items.size();
        }
        // Invalidated, not changed, tells the list that the old data is gone as a whole.
        this.notifyDataSetInvalidated();
    }
    
    @Override
    public final int getCount() {
        // Returns count rather than items.size(), so a hidden locked mission is never requested.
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
        final MissionTab mission = UnitCache.getMission((Integer)this.items.get(position));
        if (mission == null) {
            return null;
        }
        View row;
        if (view == null) {
            row = new MissionItemView(this.context, mission);
        }
        else {
            row = view;
            ((MissionItemView)view).setMission(mission);
        }
        return row;
    }
}
