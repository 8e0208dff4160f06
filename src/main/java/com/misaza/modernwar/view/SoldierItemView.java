/*
 * Row view for one filled commando slot: it inflates its layout, keeps references to the avatar,
 * level, flag, name and action-button widgets, and sends both remove and visit taps to one
 * CommandoClickListener, which tells them apart by id. The commando field is not set here. The
 * listener and RemoveCommandoCallback read its id, playerId and name, so it must be assigned
 * before either button is tapped.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misaza.modernwar.R;
import com.misaza.modernwar.model.CommandoSlot;

public final class SoldierItemView extends RelativeLayout {
    CommandoSlot commando;

    ImageView avatarImg;

    TextView levelText;

    ImageView nationalFlagImg;

    TextView nameText;

    Button removeBtn;

    Button visitBtn;

    RelativeLayout operBtnLayout;

    public SoldierItemView(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.commando_item_common_view, this, true);
        this.avatarImg = (ImageView)this.findViewById(R.id.avatar_img);
        this.levelText = (TextView)this.findViewById(R.id.level);
        this.nationalFlagImg = (ImageView)this.findViewById(R.id.national_flag);
        this.nameText = (TextView)this.findViewById(R.id.name);
        this.removeBtn = (Button)this.findViewById(R.id.remove_btn);
        this.visitBtn = (Button)this.findViewById(R.id.visit_btn);
        this.operBtnLayout = (RelativeLayout)this.findViewById(R.id.oper_btn_rlayout);
        CommandoClickListener clickListener = new CommandoClickListener(this);
        this.removeBtn.setOnClickListener(clickListener);
        this.visitBtn.setOnClickListener(clickListener);
    }
}
