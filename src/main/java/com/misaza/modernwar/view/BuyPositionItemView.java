/*
 * Row view for an unbought commando slot: it inflates its layout, keeps the lock-level text and
 * buy button, and sends buy taps to BuyPositionClickListener. BuyPositionCallback reads the
 * commando field, which is not set here, so whoever creates the row must assign it before a
 * purchase reply arrives.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misaza.modernwar.R;
import com.misaza.modernwar.model.CommandoSlot;

public final class BuyPositionItemView extends RelativeLayout {
    CommandoSlot commando;

    TextView lockLevelText;

    Button buyBtn;

    public BuyPositionItemView(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.commando_item_buypos_view, this, true);
        this.lockLevelText = (TextView)this.findViewById(R.id.lock_level);
        this.buyBtn = (Button)this.findViewById(R.id.buy_btn);
        this.buyBtn.setOnClickListener(new BuyPositionClickListener(this));
    }
}
