/*
 * Builds the panel for a sanction whose target was killed: two flags with two names and a cash
 * count, inflated into itself. MessageItemView sets the first pair from the sender and the second
 * from the target.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misaza.modernwar.R;
import com.misaza.modernwar.model.Condition;

public final class SanctionTargetKilledView extends RelativeLayout
{
  TextView cashCountText;
  TextView name1;
  TextView name2;
  ImageView nationFlag1;
  ImageView nationFlag2;
  /**
   * Set by MessageItemView on each type 9 bind; nothing in this class reads it.
   */
  Condition message;
  
  public SanctionTargetKilledView(Context context)
  {
    super(context);
    ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.message_item_sanction_target_killed_view, this, true);
    nationFlag1 = ((ImageView)findViewById(R.id.msg_nationflag1));
    nationFlag2 = ((ImageView)findViewById(R.id.msg_nationflag2));
    name1 = ((TextView)findViewById(R.id.msg_name1));
    name2 = ((TextView)findViewById(R.id.msg_name2));
    // In this layout the cash count uses the id msg_title_cash_count, not msg_cash_count as in the
    // attack and duel panels.
    cashCountText = ((TextView)findViewById(R.id.msg_title_cash_count));
  }
}
