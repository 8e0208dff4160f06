/*
 * Builds the plain message panel with a flag, a name and one content line by inflating its layout
 * into itself. MessageItemView sets the texts and toggles flag and name visibility.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misaza.modernwar.R;

public final class CommonMessageView extends RelativeLayout
{
  TextView contentText;
  TextView nameText;
  /**
   * Hidden with the name for type 40 messages and shown again for the other common types.
   */
  ImageView nationFlag;
  
  public CommonMessageView(Context context)
  {
    super(context);
    ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.message_item_common_view, this, true);
    contentText = ((TextView)findViewById(R.id.msg_content));
    nationFlag = ((ImageView)findViewById(R.id.msg_nationflag_img));
    nameText = ((TextView)findViewById(R.id.msg_name));
  }
}
