/*
 * A horizontal row of exactly three equipment slots, built once in the constructor and then filled
 * from the item list by refreshItems. setItems replaces the list and the ownership flag and
 * refreshes the same slots, so no views are recreated.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.widget.LinearLayout;

import com.misaza.modernwar.model.ArmyUnitDetail;
import com.dalrovel.common.util.DisplayUtil;

import java.util.List;

public final class UnitEqpListView extends LinearLayout {

    List items;
    UnitEqpItemView[] itemViews;
    boolean isSelf;
    
    public UnitEqpListView(Context context,List items,boolean isSelf) {
        super(context);
        this.items = items;
        this.isSelf = isSelf;
        createItems();
        refreshItems();
    }

    private void createItems(){
        // Slots after the first are spaced by a 14 dp left margin.
        final int margin = DisplayUtil.dipToPx(getContext(), 14);
        int capacity = 3;//装备栏固定长度为3
        itemViews = new UnitEqpItemView[capacity];
        for(int i=0;i<capacity;i++){
            UnitEqpItemView itemView = new UnitEqpItemView(getContext());
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
            if(i>0){
                lp.leftMargin = margin;
            }
            addView(itemView, lp);
            itemViews[i] = itemView;
        }
    }
    
    private void refreshItems(){
        // With no items the whole row is GONE; with items it is shown again.
        if(items==null || items.size()==0){
            this.setVisibility(GONE);   
        }else{
            this.setVisibility(VISIBLE);
            int size = items.size();
            // At most three items are shown and any extra ones are ignored. For example, two items
            // fill slots 0 and 1, and slot 2 is made INVISIBLE so it keeps its space.
            for(int i=0;i<size && i<3;i++){
                // Visibility is set again because a slot hidden by an earlier, shorter list has to
                // reappear.
                itemViews[i].setVisibility(VISIBLE);
                itemViews[i].bind((ArmyUnitDetail)items.get(i),isSelf);
            }
            if(size<3){
                for(int i=size;i<3;i++){
                    itemViews[i].setVisibility(INVISIBLE);
                }
            }
        }
    }
    
    public final void setItems(List items,boolean isSelf){
        this.items = items;
        this.isSelf = isSelf;
        refreshItems();
    }
}
