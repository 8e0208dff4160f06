/*
 * One equipment slot, made of an icon and an "x" count: a count of 3 shows x3. The constructor
 * inflates the layout and attaches the click listener once. bind may then be called again and
 * again to point the slot at another item, and the listener reads the stored data and ownership
 * flag when the slot is tapped.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misaza.modernwar.R;
import com.misaza.modernwar.model.ArmyUnitDetail;

public final class UnitEqpItemView extends RelativeLayout {

    ArmyUnitDetail data;
    ImageView eqpImage;
    TextView countText;
    
    boolean isOwn;
    public UnitEqpItemView(Context context) {
        super(context);
        
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.pvp_unit_eqp_item_view, this,true);
        
        eqpImage = (ImageView) findViewById(R.id.eqp_img);
        countText = (TextView) findViewById(R.id.count);

        eqpImage.setOnClickListener(new UnitEqpItemClickListener(this));
    }

    public final void bind(ArmyUnitDetail data,boolean isOwn) {
        this.data = data;
        this.isOwn = isOwn;
        eqpImage.setImageResource(this.data.iconResId);
        countText.setText("x"+this.data.count);
    }
}
