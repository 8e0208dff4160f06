/*
 * Renders one side of a PvP battle result: avatar, name, level, commandos, used commandos, attack,
 * defense, a list of units and a row of gain or loss icons with amounts. The constructor inflates
 * the layout into this view, looks up the children and calls bind. update swaps in new data and
 * calls bind again, so one view can be reused for another entry. bind keeps a single
 * UnitListAdapter across calls and rebuilds the gain row from scratch each time.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misaza.modernwar.R;
import com.misaza.modernwar.model.ArmyGroup;
import com.misaza.modernwar.model.ArmyUnit;
import com.misaza.modernwar.resource.ResourceIds;
import com.misaza.modernwar.view.adapter.UnitListAdapter;
import com.dalrovel.common.util.DisplayUtil;
import com.dalrovel.common.util.FormatUtils;
import com.dalrovel.common.view.TextViewArial;

public final class PvpResultItemView extends RelativeLayout {

    ImageView avatarImage;
    TextView nameText;
    TextView commandosCountText;
    TextView levelText;
    TextView unitsCountText;
    ListView unitsListView;
    TextView atkValueText;
    TextView defValueText;
    
    ArmyUnit data;
    int index;
    int position;
    /**
     * Forwarded to UnitListAdapter together with the unit list on each bind.
     */
    boolean isLocal;
    LinearLayout gainLayout;
    public PvpResultItemView(Context context,ArmyUnit data,int index,int position,boolean isLocal) {
        super(context);
        
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing true for attachToRoot makes this RelativeLayout the parent of the inflated
        // layout, so the findViewById calls below search those children.
        inflater.inflate(R.layout.pvp_result_item_view1, this,true);
        this.data = data;
        this.index = index;
        this.position = position;
        this.isLocal = isLocal;
        
        gainLayout = (LinearLayout) findViewById(R.id.gain_lost_llayout);
        avatarImage = (ImageView) findViewById(R.id.avatar_img);
        nameText = (TextView) findViewById(R.id.name);
        commandosCountText = (TextView) findViewById(R.id.commandos_count);
        levelText = (TextView) findViewById(R.id.level);
        unitsCountText = (TextView) findViewById(R.id.units_count);
        unitsListView = (ListView) findViewById(R.id.eqp_units_listview);
        atkValueText = (TextView) findViewById(R.id.atk_value);
        defValueText = (TextView) findViewById(R.id.def_value);
        
        bind();
    }

    /**
     * Created on the first bind that has units and kept afterwards; later binds only push the new
     * list through updateItems.
     */
    UnitListAdapter unitAdapter;
    private void bind() {
        avatarImage.setImageResource(ResourceIds.getAvatar(this.data.avatarId)); // 玩家头像
        nameText.setText(this.data.name);// 玩家昵称
        levelText.setText(String.valueOf(this.data.level));// 玩家等级
        commandosCountText.setText(String.valueOf(this.data.commandos)); // 参战特种兵
        // The format string takes usedCommandos as its only argument.
        unitsCountText.setText(getContext().getString(R.string.pvp_result_commands_uesd_lable,this.data.usedCommandos));// 参战
        // A null or empty unit list hides the list with INVISIBLE rather than GONE, so it still
        // keeps its space in the layout.
        if (this.data.units != null && this.data.units.size() != 0) {
            unitsListView.setVisibility(VISIBLE);
            if (unitAdapter == null) {
                unitAdapter = new UnitListAdapter(getContext(), this.data.units,isLocal);
                unitsListView.setAdapter(unitAdapter);
            }else{
                unitAdapter.updateItems(this.data.units,isLocal);
            }
        } else {
            unitsListView.setVisibility(INVISIBLE);
        }
        atkValueText.setText(String.valueOf(this.data.attack)); // 攻防值
        defValueText.setText(String.valueOf(this.data.defense)); // 攻防值
        
        //收益
        final int iconSize = DisplayUtil.dipToPx(this.getContext(),20);
        final int margin = DisplayUtil.dipToPx(this.getContext(),4);
        final int textMargin = DisplayUtil.dipToPx(this.getContext(),2);//收益文字左边应该短点。
        // This one LayoutParams object is shared by every amount text added below.
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = textMargin;
        // Clearing first is what makes rebinding work; without it, each update would append
        // another set of icons.
        gainLayout.removeAllViews();
        if(this.data.gains!=null){
            // Each gain adds two children in order, an icon and then its amount, so three gains
            // yield six views.
            for(int i=0;i<data.gains.size();i++){
                ArmyGroup g = (ArmyGroup) data.gains.get(i);
                LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconSize,iconSize);
                // The first icon has no left margin, so the row starts flush.
                if(i>0){
                    iconParams.leftMargin = margin;
                }
                
                ImageView iconImage = new ImageView(getContext());
                iconImage.setScaleType(ImageView.ScaleType.FIT_XY);
                // Types without a case below leave resId at 0.
                int resId = 0;
                switch (g.type) {
                case 1:
                    resId = R.drawable.icn_exp;
                    break;
                case 2:
                    resId = R.drawable.icn_cash;
                    break;
                case 5:
                    resId = R.drawable.icn_stamina;
                    break;
                case 6:
                    resId = R.drawable.icn_hp;
                    break;
                case 7:
                    resId = R.drawable.icn_energy;
                    break;
                case 8:
                    resId = R.drawable.icn_commando;
                    break;
                case 9:
                    resId = R.drawable.icn_gold;
                    break;
                default:
                    break;
                }
                
                iconImage.setImageResource(resId);
                gainLayout.addView(iconImage,iconParams);
                
                TextViewArial gainText = new TextViewArial(getContext());
                if(2==g.type){//如果是美元的话，需要单独处理。
                    // Cash amounts go through FormatUtils.formatCount, while every other type
                    // shows the raw number.
                    gainText.setText(FormatUtils.formatCount(g.amount));
                }else{
                    gainText.setText(String.valueOf(g.amount));
                }
                
                gainText.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
                // Only amounts above zero get the light colour; zero and negative amounts are
                // shown in red.
                if(g.amount>0){
                    gainText.setTextColor(Color.parseColor("#d0cfcc"));
                }else{
                    gainText.setTextColor(Color.parseColor("#ff0000"));
                }
                
                textParams.leftMargin = textMargin;
                gainText.setGravity(Gravity.CENTER);
                gainLayout.addView(gainText,textParams);
            }
        }
    }

    /**
     * Rebinds this row to another result entry; a unit adapter made by an earlier bind is reused.
     */
    public final void update(ArmyUnit data,int index,int position,boolean isLocal) {
        this.data = data;
        this.index = index;
        this.position = position;
        this.isLocal = isLocal;
        bind();
    }
}
