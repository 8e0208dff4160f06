/*
 * One row of the sanctions list: it shows a Rival's avatar, level, commandos, flag, name and cash,
 * and has a single attack button. The constructor inflates the layout into this view, looks up the
 * children, wires the button to a SanctionAttackClickListener and binds. The listener reads this
 * row's data field at click time, so after setData rebinds the row to another Rival, the button
 * acts on the new rival without any views being recreated.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misaza.modernwar.R;
import com.misaza.modernwar.model.Rival;
import com.misaza.modernwar.resource.ResourceIds;
import com.dalrovel.common.util.FormatUtils;

public final class SanctionItemView extends RelativeLayout {

    ImageView avatarImage;
    TextView levelText;
    TextView commandosCountText;
    
    ImageView flagImage;
    TextView nameText;
    Button attackButton;
    
    Rival data;
    TextView cashCountText;
    public SanctionItemView(Context context,Rival data) {
        super(context);
        
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing true for attachToRoot makes this view the parent of the inflated children that
        // findViewById looks up below.
        inflater.inflate(R.layout.sanctions_item_view, this,true);
        
        avatarImage = (ImageView) findViewById(R.id.avatar_img);
        levelText = (TextView) findViewById(R.id.level);
        commandosCountText = (TextView) findViewById(R.id.commandos_count);
        
        flagImage = (ImageView) findViewById(R.id.national_flag);
        nameText = (TextView) findViewById(R.id.name);
        attackButton = (Button) findViewById(R.id.attack_btn);
        cashCountText = (TextView) findViewById(R.id.cash_count);
        
        this.data = data;
        SanctionAttackClickListener clickListener = new SanctionAttackClickListener(this);
        attackButton.setOnClickListener(clickListener);
        
        bind();
    }

    private void bind() {
        avatarImage.setImageResource(ResourceIds.getAvatar(this.data.avatar)); //头像
        levelText.setText(String.valueOf(this.data.level));//等级
        commandosCountText.setText(String.valueOf(this.data.commandos)); //特种兵
        flagImage.setImageResource(ResourceIds.getFlagMedium(this.data.country));//国旗
        nameText.setText(this.data.name); //昵称
        // Cash goes through FormatUtils.formatCount, while the other numbers use plain
        // String.valueOf.
        cashCountText.setText(FormatUtils.formatCount(this.data.cash)); //现金
    }

    public final void setData(Rival data) {
        this.data = data;
        bind();
    }
}
