/*
 * One row of the rivals list, showing a rival's avatar, level, commandos, flag and name, with
 * attack and capture buttons. Both buttons share one RivalButtonClickListener that reads this
 * row's data field when clicked, so setData changes which rival they act on. When the profile is
 * at level 2 and the guide is at step 3, the constructor moves the guide to step 10 and posts a
 * DelayedTipRunnable to run 500 ms later.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.model.Rival;
import com.misaza.modernwar.resource.ResourceIds;

public final class RivalItemView extends RelativeLayout{

    ImageView avatarImage;
    TextView levelText;
    TextView commandosCountText;
    ImageView flagImage;
    TextView nameText;
    Button attackButton;
    Button captureButton;
    
    Rival data;
    public RivalItemView(Context context,Rival data) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rivals_item_view, this,true);
        
        avatarImage = (ImageView) findViewById(R.id.avatar_img);
        levelText = (TextView) findViewById(R.id.level);
        commandosCountText = (TextView) findViewById(R.id.commandos_count);
        
        flagImage = (ImageView) findViewById(R.id.national_flag);
        nameText = (TextView) findViewById(R.id.name);
        attackButton = (Button) findViewById(R.id.attack_btn);
        captureButton = (Button) findViewById(R.id.capture_btn);
        
        this.data = data;
        RivalButtonClickListener clickListener = new RivalButtonClickListener(this);
        attackButton.setOnClickListener(clickListener);
        captureButton.setOnClickListener(clickListener);
        bind();
        
        //'引导 - 攻击一个玩家对手'
        if(AppBase.profile.level==2 && AppBase.instance.getGuideStep()==3){
        	// The step is changed at once, before the tip appears, so any further row built while
        	// the step is no longer 3 does not post another tip.
        	AppBase.instance.setGuideStep(10);
        	//弹出提示'选择攻击'
        	MainActivity.instance.handler.postDelayed(
        			new DelayedTipRunnable(this),
        			500);
        }
    }

    private void bind() {
        avatarImage.setImageResource(ResourceIds.getAvatar(this.data.avatar)); //头像
        levelText.setText(String.valueOf(this.data.level));
        commandosCountText.setText(String.valueOf(this.data.commandos)); //特种兵
        flagImage.setImageResource(ResourceIds.getFlagMedium(this.data.country));//国旗
        nameText.setText(this.data.name); //昵称
    }

    /**
     * Rebinds the row to another rival without recreating its views or listeners.
     */
    public final void setData(Rival data) {
        this.data = data;
        bind();
    }
}
