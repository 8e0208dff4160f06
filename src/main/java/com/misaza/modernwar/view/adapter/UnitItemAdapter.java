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
 * Lists units by Integer id and resolves each id through UnitCache into a MissionItemView row.
 */
public final class UnitItemAdapter extends BaseAdapter
{
    private Context context;
    private ArrayList items;
    int count;
    
    public UnitItemAdapter(final Context context, final ArrayList items) {
        super();
        this.context = context;
        this.items = items;
        // A locked last unit is hidden. With five ids and the last one locked, the count is four.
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
        this.notifyDataSetInvalidated();
    }
    
    @Override
    public final int getCount() {
        // Returns count rather than items.size(), so a hidden locked unit is never requested.
        return this.count;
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
        final MissionTab mission = UnitCache.getMission((Integer)this.items.get(n));
        if (mission == null) {
            return null;
        }
        View missionItem;
        if (view == null) {
            missionItem = new MissionItemView(this.context, mission);
        }
        else {
            missionItem = view;
            ((MissionItemView)view).setMission(mission);
        }
        return missionItem;
    }
}
