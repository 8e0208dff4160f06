/*
 * Builds the panel for messages where another player acted on this user: a flag, a name, a content
 * line and a description line, inflated into itself. MessageItemView chooses both texts by message
 * type.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misaza.modernwar.R;

public final class OtherAttackMessageView extends RelativeLayout
{
  TextView contentText;
  /**
   * Holds the per-type detail, often a string formatted with the damage value; type 22 also
   * includes the sender's name.
   */
  TextView descText;
  TextView nameText;
  ImageView nationFlag;
  
  public OtherAttackMessageView(Context context)
  {
    super(context);
    ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.message_item_cnt_otherattack_view, this, true);
    contentText = ((TextView)findViewById(R.id.msg_content));
    nationFlag = ((ImageView)findViewById(R.id.msg_nationflag_img));
    nameText = ((TextView)findViewById(R.id.msg_name));
    descText = ((TextView)findViewById(R.id.msg_desc));
  }
}
