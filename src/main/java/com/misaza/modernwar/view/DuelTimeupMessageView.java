/*
 * Builds the panel for duel time-up messages, which shows a cash count with an icon. Its layout is
 * inflated into itself. MessageItemView picks a cash or gold drawable, each created once and
 * cached here.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misaza.modernwar.R;
import com.dalrovel.common.util.DisplayUtil;

public final class DuelTimeupMessageView extends RelativeLayout
{
  TextView cashCountText;
  Drawable cashDrawable;
  Drawable goldDrawable;
  int iconSize;
  
  public DuelTimeupMessageView(Context context)
  {
    super(context);
    // Same 20dp icon size as the attack panel, so both panels draw their icons at one size.
    iconSize = DisplayUtil.dipToPx(context, 20.0F);
    ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.message_item_cnt_duel_timeup_view, this, true);
    cashCountText = ((TextView)findViewById(R.id.msg_cash_count));
  }
}
