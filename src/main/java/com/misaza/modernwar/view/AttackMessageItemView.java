/*
 * Builds the content panel for attack and duel-win message rows by inflating its layout into
 * itself and keeping references to the flag, name, result label, cash count and damage text.
 * MessageItemView fills these fields on each bind and creates the two icon drawables the first
 * time each one is needed.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misaza.modernwar.R;
import com.dalrovel.common.util.DisplayUtil;

public final class AttackMessageItemView extends RelativeLayout
{
  TextView cashCountText;
  /**
   * Null until MessageItemView first shows a cash-icon type, then kept and reused for later binds
   * of this panel.
   */
  Drawable cashDrawable;
  TextView damageText;
  Drawable goldDrawable;
  /**
   * Twenty density-independent pixels converted to pixels, used as both width and height of the
   * cash and gold icon bounds.
   */
  int iconSize;
  TextView nameText;
  ImageView nationFlag;
  TextView resultLabel;
  
  public AttackMessageItemView(Context context)
  {
    super(context);
    ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.message_item_cnt_attack_view, this, true);
    iconSize = DisplayUtil.dipToPx(context, 20.0F);
    nationFlag = ((ImageView)findViewById(R.id.msg_nationflag_img));
    nameText = ((TextView)findViewById(R.id.msg_name));
    resultLabel = ((TextView)findViewById(R.id.win_lost_lable));
    cashCountText = ((TextView)findViewById(R.id.msg_cash_count));
    damageText = ((TextView)findViewById(R.id.msg_damage));
  }
}
