/*
 * One row in a battlefield list: it binds a Battlefield record to its inflated widgets and starts
 * a duel when the duel button is tapped. The constructor looks up each child, attaches a
 * DuelClickListener that reads the battle field at click time, then calls refresh(). setBattle
 * swaps the record and refreshes again, so a row can be reused for another battlefield. refresh()
 * builds the level range text, the currency icon pair, the fee, the bonus and hold counts, and the
 * holder's avatar, flag and name.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misaza.modernwar.R;
import com.misaza.modernwar.model.Battlefield;
import com.misaza.modernwar.resource.ResourceIds;
import com.dalrovel.common.util.DisplayUtil;

public final class BattlefieldItemView extends RelativeLayout {
    Battlefield battle;

    ImageView avatarImg;

    ImageView nationFlagImg;

    TextView nameText;

    TextView levelSpan;

    ImageView moneyImg;

    TextView entryFeeText;

    TextView bonusCountText;

    TextView holdTimeText;

    Button duelBtn;

    public BattlefieldItemView(Context context, Battlefield battle) {
        super(context);
        LayoutInflater inflater = (LayoutInflater)this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.battlefield_item_view, this, true);
        this.battle = battle;
        this.levelSpan = (TextView)this.findViewById(R.id.lv_span);
        this.moneyImg = (ImageView)this.findViewById(R.id.money_img);
        this.bonusCountText = (TextView)this.findViewById(R.id.total_bonus_count);
        this.holdTimeText = (TextView)this.findViewById(R.id.hold_time_count);
        this.avatarImg = (ImageView)this.findViewById(R.id.avatar_img);
        this.nationFlagImg = (ImageView)this.findViewById(R.id.nation_flag_img);
        this.nameText = (TextView)this.findViewById(R.id.name);
        this.duelBtn = (Button)this.findViewById(R.id.duel_btn);
        this.entryFeeText = (TextView)this.findViewById(R.id.entry_fee);
        this.duelBtn.setOnClickListener(new DuelClickListener(this));
        this.refresh();
    }

    private void refresh() {
        // Both bounds at 0 shows the free-duel label. Otherwise minLevel 10 and maxLevel 20 render
        // "LV.10-20", and a zero on only one side is still printed as a number.
        if (battle.minLevel == 0 && battle.maxLevel == 0) {
            this.levelSpan.setText(R.string.battlefield_free_duel_item);
        } else {
            this.levelSpan.setText("LV." + battle.minLevel + "-" + this.battle.maxLevel);
        }
        // setCompoundDrawables uses the drawable's bounds as given, so they must be set
        // explicitly; 20dp is converted to pixels for the current screen density.
        int size = DisplayUtil.dipToPx(this.getContext(), 20.0F);
        // currencyType 0 picks the cash icon and any other value gets the gold icon.
        // DuelClickListener checks the gold balance only when the type is 1.
        if(this.battle.currencyType == 0) {
            this.moneyImg.setImageResource(R.drawable.icn_cash);
            Drawable d =  getContext().getResources().getDrawable(R.drawable.icn_cash);
            d.setBounds(0, 0, size, size);
            this.entryFeeText.setCompoundDrawables(d,null,null,null);
        } else {
            Drawable d =  getContext().getResources().getDrawable(R.drawable.icn_gold);
            d.setBounds(0, 0, size, size);
            this.entryFeeText.setCompoundDrawables(d,null,null,null);
            this.moneyImg.setImageResource(R.drawable.icn_gold);
        }
        // The leading spaces pad the fee text away from the icon drawn at its left.
        this.entryFeeText.setText("  " + battle.entryFee);
        bonusCountText.setText(String.valueOf(this.battle.totalBonus));
        holdTimeText.setText(getContext().getString(R.string.battlefield_hold_times,this.battle.holdTimes));
        // A positive holderId means someone holds this battlefield, so their avatar, flag and name
        // are shown. Otherwise both images are hidden and the name reads "nobody".
        if (battle.holderId > 0) {
            this.avatarImg.setImageResource(ResourceIds.getAvatar(this.battle.holderAvatar));
            this.nationFlagImg.setImageResource(ResourceIds.getFlagSmall(this.battle.holderNation));
            this.nameText.setText(this.battle.holderName);
            // INVISIBLE rather than GONE keeps the row layout from shifting.
            this.avatarImg.setVisibility(VISIBLE);
            this.nationFlagImg.setVisibility(VISIBLE);
        } else {
            this.avatarImg.setVisibility(INVISIBLE);
            this.nationFlagImg.setVisibility(INVISIBLE);
            this.nameText.setText("nobody");
        }
    }

    public final void setBattle(Battlefield battle) {
        this.battle = battle;
        this.refresh();
    }
}
