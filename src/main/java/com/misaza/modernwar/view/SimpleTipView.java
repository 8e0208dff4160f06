/*
 * Tip dialog on the common_tip_view1 layout, with its text given as a string resource or a plain
 * string. Closing it forwards to the inherited listener when one is set.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.widget.TextView;

import com.misaza.modernwar.R;

public final class SimpleTipView extends BaseDialogView
{

  TextView tipText = (TextView) findViewById(R.id.tip_conent);


  public SimpleTipView(int tipStringId, Context context)
  {
    super(R.layout.common_tip_view1, context);
    tipText.setText(tipStringId);
  }

  public SimpleTipView(String text, Context context)
  {
    super(R.layout.common_tip_view1, context);
    tipText.setText(text);
  }

  @Override
  public void onClose()
  {
    if (listener != null)
      listener.onClose();
  }

}
