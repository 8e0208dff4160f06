/*
 * Renders one entry of the message list from a Condition. bindMessage uses message.type to choose
 * the title, its colour, the cash line, the content panel and which buttons show, and the static
 * helpers send the request behind a tapped button. The content area is a FrameLayout holding one
 * of five panel views; each panel is built the first time a type needs it, kept in a field and
 * reused on later binds, so a row can be rebound without inflating again. The helpers read the
 * bound message, so bindMessage has to run before any button can act.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.GameApi;
import com.misaza.modernwar.model.Condition;
import com.misaza.modernwar.resource.ResourceIds;
import com.dalrovel.common.util.FormatUtils;

public final class MessageItemView extends RelativeLayout
{
  /**
   * Shown only for type 7; every other handled type sets it GONE.
   */
  Button acceptButton;
  AttackMessageItemView attackView;
  CommonMessageView commonView;
  FrameLayout contentLayout;
  DuelTimeupMessageView duelView;
  /**
   * The Condition last passed to bindMessage, null before the first bind; dismiss and the static
   * helpers read its id, userId and userName.
   */
  Condition message;
  OtherAttackMessageView otherAttackView;
  /**
   * Its label changes with type (attack, sanction, freedom, view or refuse), and it is hidden for
   * types 9, 10, 13, 19 and 40.
   */
  Button primaryButton;
  SanctionTargetKilledView sanctionView;
  TextView timeText;
  TextView titleCashText;
  TextView titleText;
  
  public MessageItemView(Context context)
  {
    super(context);
    ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.message_item_view, this, true);
    titleText = ((TextView)findViewById(R.id.msg_title));
    titleCashText = ((TextView)findViewById(R.id.msg_title_cash_count));
    timeText = ((TextView)findViewById(R.id.time));
    contentLayout = ((FrameLayout)findViewById(R.id.content_flayout));
    acceptButton = ((Button)findViewById(R.id.btn2));
    primaryButton = ((Button)findViewById(R.id.btn1));
    // One listener instance serves both buttons and is given the row itself, not the message, so
    // it sees whatever message is bound at click time.
    MessageButtonClickListener buttonClickListener = new MessageButtonClickListener(this);
    acceptButton.setOnClickListener(buttonClickListener);
    primaryButton.setOnClickListener(buttonClickListener);
  }
  
  /**
   * Fills the attack panel for types 1, 2, 11 and 17. Flag, name and cash are set for any type,
   * but the label, colours, icon and damage line are set only in the four branches below, so any
   * other type keeps what the previous bind left there.
   */
  private void showAttackContent()
  {
    if (attackView == null) {
      attackView = new AttackMessageItemView(getContext());
    }
    AttackMessageItemView attackItem = attackView;
    Condition boundMessage = message;
    attackItem.nationFlag.setImageResource(ResourceIds.getFlagMedium(boundMessage.nationId));
    // A comma is appended for the sentence that follows in the layout, so a sender named Falcon
    // shows as "Falcon,".
    attackItem.nameText.setText(boundMessage.userName + ",");
    attackItem.cashCountText.setText(FormatUtils.formatCount(boundMessage.cash));
    // Types 1 and 2 differ only in label and colour: 1 uses the win label in #8cac35 and 2 the
    // lost label in red. Both show the cash icon and a damage line formatted with message.damage.
    if (boundMessage.type == 1)
    {
      attackItem.resultLabel.setText(R.string.msg_content_win_lable);
      attackItem.resultLabel.setTextColor(Color.parseColor("#8cac35"));
      attackItem.cashCountText.setTextColor(Color.parseColor("#8cac35"));
      // Loaded once per panel and sized iconSize square; setCompoundDrawables draws using the
      // drawable's existing bounds, and without setBounds they stay 0 by 0 and the icon would not
      // show.
      if (attackItem.cashDrawable == null)
      {
        attackItem.cashDrawable = attackItem.getContext().getResources().getDrawable(R.drawable.icn_cash);
        attackItem.cashDrawable.setBounds(0, 0, attackItem.iconSize, attackItem.iconSize);
      }
      attackItem.cashCountText.setCompoundDrawables(attackItem.cashDrawable, null, null, null);
      attackItem.damageText.setText(attackItem.getResources().getString(R.string.msg_content_take_damage, boundMessage.damage));
    } else 
      if (boundMessage.type == 2)
      {
        attackItem.resultLabel.setText(R.string.msg_content_lost_lable);
        attackItem.resultLabel.setTextColor(Color.parseColor("#ff0000"));
        attackItem.cashCountText.setTextColor(Color.parseColor("#ff0000"));
        if (attackItem.cashDrawable == null)
        {
          attackItem.cashDrawable = attackItem.getContext().getResources().getDrawable(R.drawable.icn_cash);
          attackItem.cashDrawable.setBounds(0, 0, attackItem.iconSize, attackItem.iconSize);
        }
        attackItem.cashCountText.setCompoundDrawables(attackItem.cashDrawable, null, null, null);
        attackItem.damageText.setText(attackItem.getResources().getString(R.string.msg_content_take_damage, boundMessage.damage));
      } else 
        if (boundMessage.type == 11)
        {
          attackItem.resultLabel.setText(R.string.msg_content_win_lable);
          attackItem.resultLabel.setTextColor(Color.parseColor("#8cac35"));
          attackItem.cashCountText.setTextColor(Color.parseColor("#8cac35"));
          if (attackItem.cashDrawable == null)
          {
            attackItem.cashDrawable = attackItem.getContext().getResources().getDrawable(R.drawable.icn_cash);
            attackItem.cashDrawable.setBounds(0, 0, attackItem.iconSize, attackItem.iconSize);
          }
          attackItem.cashCountText.setCompoundDrawables(attackItem.cashDrawable, null, null, null);
          attackItem.damageText.setText(R.string.msg_content_duel_win);
        } else 
          if (boundMessage.type == 17)
          {
            attackItem.resultLabel.setText(R.string.msg_content_win_lable);
            attackItem.resultLabel.setTextColor(Color.parseColor("#8cac35"));
            attackItem.cashCountText.setTextColor(Color.parseColor("#8cac35"));
            if (attackItem.goldDrawable == null)
            {
              attackItem.goldDrawable = attackItem.getContext().getResources().getDrawable(R.drawable.icn_gold);
              attackItem.goldDrawable.setBounds(0, 0, attackItem.iconSize, attackItem.iconSize);
            }
            attackItem.cashCountText.setCompoundDrawables(attackItem.goldDrawable, null, null, null);
            attackItem.damageText.setText(R.string.msg_content_duel_win);
          } 
    // getParent() is null only when this panel is not already in contentLayout; then the panel
    // that is there is removed and this one is added. Example: bind type 1 and then type 6, and
    // commonView has no parent, so attackView is removed. A later type 2 adds attackView again,
    // because removing it cleared its parent.
    if (attackView.getParent() == null)
    {
      contentLayout.removeAllViews();
      contentLayout.addView(attackView);
    }
  }
  
  /**
   * contentResId is a string resource id for the content line. Flag and name are made visible again
   * because type 40 hides them in this shared view.
   */
  private void showCommonContent(int contentResId)
  {
    if (commonView == null) {
      commonView = new CommonMessageView(getContext());
    }
    CommonMessageView commonItem = commonView;
    Condition boundMessage = message;
    // Takes a string resource id rather than text, and the name is set without the trailing comma
    // the attack panels use.
    commonItem.contentText.setText(contentResId);
    commonItem.nationFlag.setImageResource(ResourceIds.getFlagMedium(boundMessage.nationId));
    commonItem.nameText.setText(boundMessage.userName);
    commonItem.nationFlag.setVisibility(View.VISIBLE);
    commonItem.nameText.setVisibility(View.VISIBLE);
    if (commonView.getParent() == null)
    {
      contentLayout.removeAllViews();
      contentLayout.addView(commonView);
    }
  }
  
  /**
   * Fills the panel shown when another player acted on this user, for types 3, 4, 5, 12, 14, 15,
   * 16, 20, 21 and 22. Any other type reaches default, which updates flag and name but leaves the
   * content and description lines from the previous bind.
   */
  private void showOtherAttackContent()
  {
    if (otherAttackView == null) {
      otherAttackView = new OtherAttackMessageView(getContext());
    }
    OtherAttackMessageView otherAttackItem = otherAttackView;
    Condition boundMessage = message;
    otherAttackItem.nationFlag.setImageResource(ResourceIds.getFlagMedium(boundMessage.nationId));
    otherAttackItem.nameText.setText(boundMessage.userName + ",");
    switch (boundMessage.type)
    {
    default: 
      break;
    case 3: 
      otherAttackItem.contentText.setText(R.string.msg_content_killed_by);
      otherAttackItem.descText.setText(R.string.msg_content_kill_fromsacntion);
      break;
    case 4: 
      otherAttackItem.contentText.setText(R.string.msg_content_captured_by);
      // Formatted strings take message.damage as their argument, so damage 120 is substituted into
      // the resource's format.
      otherAttackItem.descText.setText(otherAttackItem.getResources().getString(R.string.msg_content_take_damage1, boundMessage.damage));
      break;
    case 5: 
      otherAttackItem.contentText.setText(R.string.msg_content_attack_by);
      otherAttackItem.descText.setText(otherAttackItem.getResources().getString(R.string.msg_content_take_damage_and_freedom, boundMessage.damage));
      break;
    // Types 14 and 20 share both texts; bindMessage tells them apart by their button and by type
    // 20 also clearing commandoInfo.
    case 14: 
    case 20: 
      otherAttackItem.contentText.setText(R.string.msg_content_attack_by);
      otherAttackItem.descText.setText(otherAttackItem.getResources().getString(R.string.msg_content_take_damage_and_lost_commando, boundMessage.damage));
      break;
    case 12: 
      otherAttackItem.contentText.setText(R.string.msg_content_attack_by);
      otherAttackItem.descText.setText(R.string.msg_content_duel_lost);
      break;
    case 15: 
      otherAttackItem.contentText.setText(R.string.msg_content_attack_by);
      otherAttackItem.descText.setText(otherAttackItem.getResources().getString(R.string.msg_content_attck_fromsacntion, boundMessage.damage));
      break;
    case 16: 
      otherAttackItem.contentText.setText(R.string.msg_content_attack_by);
      otherAttackItem.descText.setText(otherAttackItem.getResources().getString(R.string.msg_content_attck_fromsacntion_win, boundMessage.damage));
      break;
    case 21: 
      otherAttackItem.contentText.setText(R.string.msg_content_attack_by);
      otherAttackItem.descText.setText(otherAttackItem.getResources().getString(R.string.msg_content_glory_damage_win, boundMessage.damage));
      break;
    case 22: 
      otherAttackItem.contentText.setText(R.string.msg_content_attack_by);
      // The only format here with two arguments: damage first, then the sender's name.
      otherAttackItem.descText.setText(otherAttackItem.getResources().getString(R.string.msg_content_glory_damage_lost, boundMessage.damage, boundMessage.userName));
    }
    if (otherAttackView.getParent() == null)
    {
      contentLayout.removeAllViews();
      contentLayout.addView(otherAttackView);
    }
  }
  
  /**
   * Shows loading, then asks GameApi to attack the message's sender by userId with a fixed third
   * argument of 3; the result goes to a PvpMatchCallback that holds this row.
   */
  static void attackSender(MessageItemView messageRow)
  {
    MainActivity.instance.showLoading();
    GameApi.getInstance().attackPlayer(new PvpMatchCallback(messageRow, messageRow.getContext()), messageRow.message.userId, 3);
  }
  
  /**
   * Opens a SanctionDialog for the sender, passing userId and userName. No loading indicator is
   * shown here, unlike the other helpers.
   */
  static void showSanctionDialog(MessageItemView messageRow)
  {
    new SanctionDialog(messageRow.message.userId, messageRow.message.userName, messageRow.getContext(), new SanctionCloseCallback(messageRow));
  }
  
  /**
   * Shows loading, then calls fightForFree against the sender's userId; the outcome goes to a
   * PvpResultCallback that holds this row.
   */
  static void requestFreedom(MessageItemView messageRow)
  {
    MainActivity.instance.showLoading();
    GameApi.getInstance().fightForFree(new PvpResultCallback(messageRow, messageRow.getContext()), messageRow.message.userId);
  }
  
  /**
   * Loads comments by message id, not user id.
   */
  static void viewComment(MessageItemView messageRow)
  {
    MainActivity.instance.showLoading();
    GameApi.getInstance().getComments(new ViewCommentCallback(messageRow, messageRow.getContext()), messageRow.message.id);
  }
  
  /**
   * Shows loading, then refuses the sender's ally request by userId; RefuseAllyCallback gets the
   * row so it can act on this entry.
   */
  static void refuseAllyRequest(MessageItemView messageRow)
  {
    MainActivity.instance.showLoading();
    GameApi.getInstance().refuseFriend(new RefuseAllyCallback(messageRow, messageRow.getContext()), messageRow.message.userId);
  }
  
  /**
   * Shows loading, then accepts the ally request by userId through AcceptAllyCallback, which also
   * holds the row.
   */
  static void acceptAllyRequest(MessageItemView messageRow)
  {
    MainActivity.instance.showLoading();
    GameApi.getInstance().acceptFriend(new AcceptAllyCallback(messageRow, messageRow.getContext()), messageRow.message.userId);
  }
  
  /**
   * Removes this message from the shared list and refreshes the message view, which relies on
   * MainActivity.instance being set.
   */
  public final void dismiss()
  {
    AppBase.messageList.remove(message);
    MainActivity.instance.messageDialogView.showReports();
  }
  
  /**
   * Message and time are always set first; the switch then decides everything else. A type with no
   * case returns at default, and the row keeps the title, panel and buttons from its previous
   * bind.
   */
  public final void bindMessage(Condition data)
  {
    message = data;
    timeText.setText(message.time);
    switch (message.type)
    {
    default: 
      return;
    case 1: 
      // Made visible again only for types 1 and 2, because every other handled type hides this
      // view on a reused row.
      titleCashText.setVisibility(View.VISIBLE);
      titleText.setText(R.string.msg_type1_title_you_win);
      titleText.setTextColor(Color.parseColor("#8cac35"));
      titleCashText.setTextColor(Color.parseColor("#8cac35"));
      titleCashText.setText(FormatUtils.formatCount(message.cash));
      showAttackContent();
      primaryButton.setText(R.string.btn_attack);
      primaryButton.setVisibility(View.VISIBLE);
      acceptButton.setVisibility(View.GONE);
      break;
    case 2: 
      titleCashText.setVisibility(View.VISIBLE);
      titleText.setText(R.string.msg_type2_title_you_lost);
      titleCashText.setText(FormatUtils.formatCount(message.cash));
      titleText.setTextColor(Color.parseColor("#ff0000"));
      titleCashText.setTextColor(Color.parseColor("#ff0000"));
      showAttackContent();
      primaryButton.setText(R.string.btn_sanction);
      primaryButton.setVisibility(View.VISIBLE);
      acceptButton.setVisibility(View.GONE);
      break;
    case 3: 
      titleText.setText(R.string.msg_type3_title_you_sanctioned_killed);
      titleText.setTextColor(Color.parseColor("#ff0000"));
      // INVISIBLE keeps the cash view's space in the title layout; only type 9 uses GONE, which
      // collapses it.
      titleCashText.setVisibility(View.INVISIBLE);
      showOtherAttackContent();
      primaryButton.setText(R.string.btn_attack);
      primaryButton.setVisibility(View.VISIBLE);
      acceptButton.setVisibility(View.GONE);
      break;
    case 4: 
      titleText.setText(R.string.msg_type4_title_you_captured_succ);
      titleText.setTextColor(Color.parseColor("#ff0000"));
      titleCashText.setVisibility(View.INVISIBLE);
      showOtherAttackContent();
      primaryButton.setText(R.string.btn_freedom);
      primaryButton.setVisibility(View.VISIBLE);
      acceptButton.setVisibility(View.GONE);
      break;
    case 5: 
      titleText.setText(R.string.msg_type5_title_you_captured_freedom);
      titleText.setTextColor(Color.parseColor("#8cac35"));
      titleCashText.setVisibility(View.INVISIBLE);
      showOtherAttackContent();
      primaryButton.setText(R.string.btn_attack);
      primaryButton.setVisibility(View.VISIBLE);
      acceptButton.setVisibility(View.GONE);
      break;
    case 6: 
      titleText.setText(R.string.msg_type6_title_you_get_message);
      titleText.setTextColor(Color.parseColor("#8cac35"));
      titleCashText.setVisibility(View.INVISIBLE);
      showCommonContent(R.string.msg_content_get_comment);
      primaryButton.setText(R.string.btn_view);
      primaryButton.setVisibility(View.VISIBLE);
      acceptButton.setVisibility(View.GONE);
      // Binding a type 6 message sets the shared AppBase.commentList to null.
      AppBase.commentList = null;
      break;
    case 7: 
      titleText.setText(R.string.msg_type7_title_you_get_request);
      titleText.setTextColor(Color.parseColor("#8cac35"));
      titleCashText.setVisibility(View.INVISIBLE);
      showCommonContent(R.string.msg_content_get_request);
      primaryButton.setText(R.string.btn_refuse);
      primaryButton.setVisibility(View.VISIBLE);
      acceptButton.setVisibility(View.VISIBLE);
      acceptButton.setText(R.string.btn_accept);
      // Binding a type 7 message sets the shared AppBase.friendList to null.
      AppBase.friendList = null;
      break;
    case 8: 
      titleText.setText(R.string.msg_type8_title_you_sanctioned);
      titleText.setTextColor(Color.parseColor("#ff0000"));
      titleCashText.setVisibility(View.INVISIBLE);
      showCommonContent(R.string.msg_content_sanctioned_by);
      primaryButton.setText(R.string.btn_sanction);
      primaryButton.setVisibility(View.VISIBLE);
      acceptButton.setVisibility(View.GONE);
      break;
    // Type 9 fills its panel here instead of through a helper. It shows the sender's flag and name
    // beside the target's flag and name from targetNationId and targetName, and it has no buttons.
    case 9: 
    {
    	titleText.setText(R.string.msg_type9_title_sanction_target_was_killed);
        titleText.setTextColor(Color.parseColor("#8cac35"));
        titleCashText.setVisibility(View.GONE);
        if (sanctionView == null) {
          sanctionView = new SanctionTargetKilledView(getContext());
        }
        SanctionTargetKilledView sanctionItem = sanctionView;
        Condition boundMessage = message;
        // The bound message is also handed to the panel, which keeps it in its own field.
        sanctionItem.message = boundMessage;
        sanctionItem.nationFlag1.setImageResource(ResourceIds.getFlagMedium(boundMessage.nationId));
        sanctionItem.name1.setText(boundMessage.userName);
        sanctionItem.nationFlag2.setImageResource(ResourceIds.getFlagMedium(boundMessage.targetNationId));
        sanctionItem.name2.setText(boundMessage.targetName);
        sanctionItem.cashCountText.setText(FormatUtils.formatCount(boundMessage.cash));
        if (sanctionView.getParent() == null)
        {
          contentLayout.removeAllViews();
          contentLayout.addView(sanctionView);
        }
        primaryButton.setVisibility(View.GONE);
        acceptButton.setVisibility(View.GONE);
    	break;
    }
    // Type 10 only reports an accepted ally request, so both buttons are hidden.
    case 10: 
      titleText.setText(R.string.msg_type10_title_you_get_allies);
      titleText.setTextColor(Color.parseColor("#8cac35"));
      titleCashText.setVisibility(View.INVISIBLE);
      showCommonContent(R.string.msg_content_accepted_request);
      primaryButton.setVisibility(View.GONE);
      acceptButton.setVisibility(View.GONE);
      break;
    case 12: 
      titleText.setText(R.string.msg_type12_title_duel_lost);
      titleText.setTextColor(Color.parseColor("#ff0000"));
      titleCashText.setVisibility(View.INVISIBLE);
      showOtherAttackContent();
      primaryButton.setText(R.string.btn_attack);
      primaryButton.setVisibility(View.VISIBLE);
      acceptButton.setVisibility(View.GONE);
      break;
    case 14: 
      titleText.setText(R.string.msg_type14_title_you_lost_a_commando);
      titleText.setTextColor(Color.parseColor("#ff0000"));
      titleCashText.setVisibility(View.INVISIBLE);
      showOtherAttackContent();
      primaryButton.setText(R.string.btn_sanction);
      primaryButton.setVisibility(View.VISIBLE);
      acceptButton.setVisibility(View.GONE);
      break;
    case 15: 
      titleText.setText(R.string.msg_type0_title_you_attcked);
      titleText.setTextColor(Color.parseColor("#ff0000"));
      titleCashText.setVisibility(View.INVISIBLE);
      showOtherAttackContent();
      primaryButton.setText(R.string.btn_sanction);
      primaryButton.setVisibility(View.VISIBLE);
      acceptButton.setVisibility(View.GONE);
      break;
    case 16: 
      titleText.setText(R.string.msg_type0_title_you_attcked);
      titleText.setTextColor(Color.parseColor("#8cac35"));
      titleCashText.setVisibility(View.INVISIBLE);
      showOtherAttackContent();
      primaryButton.setText(R.string.btn_attack);
      primaryButton.setVisibility(View.VISIBLE);
      acceptButton.setVisibility(View.GONE);
      break;
    case 20: 
      titleText.setText(R.string.msg_type14_title_you_lost_a_commando);
      titleText.setTextColor(Color.parseColor("#ff0000"));
      titleCashText.setVisibility(View.INVISIBLE);
      showOtherAttackContent();
      primaryButton.setText(R.string.btn_attack);
      primaryButton.setVisibility(View.VISIBLE);
      acceptButton.setVisibility(View.GONE);
      // Type 20 sets AppBase.commandoInfo to null and type 14 does not, although both show the
      // same title and panel texts.
      AppBase.commandoInfo = null;
      break;
    // Types 13 and 19 share the time-up title and panel and differ only in the icon: 13 uses cash
    // and 19 uses gold, each drawable cached on the panel after its first use.
    case 13: 
    case 19: 
    {
      titleText.setText(R.string.msg_type18_title_attack_battle_field);
      titleText.setTextColor(Color.parseColor("#8cac35"));
      titleCashText.setVisibility(View.INVISIBLE);
      if (duelView == null) {
        duelView = new DuelTimeupMessageView(getContext());
      }
      DuelTimeupMessageView duelItem = duelView;
      Condition boundMessage = message;
      duelItem.cashCountText.setText(FormatUtils.formatCount(boundMessage.cash));
      if (boundMessage.type == 13)
      {
        if (duelItem.cashDrawable == null)
        {
          duelItem.cashDrawable = duelItem.getContext().getResources().getDrawable(R.drawable.icn_cash);
          duelItem.cashDrawable.setBounds(0, 0, duelItem.iconSize, duelItem.iconSize);
        }
        duelItem.cashCountText.setCompoundDrawables(duelItem.cashDrawable, null, null, null);
      }
      else
      {
        if (duelItem.goldDrawable == null)
        {
          duelItem.goldDrawable = duelItem.getContext().getResources().getDrawable(R.drawable.icn_gold);
          duelItem.goldDrawable.setBounds(0, 0, duelItem.iconSize, duelItem.iconSize);
        }
        duelItem.cashCountText.setCompoundDrawables(duelItem.goldDrawable, null, null, null);
      }
      if (duelView.getParent() == null)
      {
        contentLayout.removeAllViews();
        contentLayout.addView(duelView);
      }
      primaryButton.setVisibility(View.GONE);
      acceptButton.setVisibility(View.GONE);
      break;
    }
    // Types 11 and 17 share this title; showAttackContent picks the cash icon for 11 and the gold
    // icon for 17.
    case 11: 
    case 17: 
      titleText.setText(R.string.msg_type11_title_duel_city_cash);
      titleText.setTextColor(Color.parseColor("#8cac35"));
      titleCashText.setVisibility(View.INVISIBLE);
      showAttackContent();
      primaryButton.setText(R.string.btn_attack);
      primaryButton.setVisibility(View.VISIBLE);
      acceptButton.setVisibility(View.GONE);
      break;
    case 21: 
      titleText.setText(R.string.msg_type_title_attacked_in_glory);
      titleText.setTextColor(Color.parseColor("#8cac35"));
      titleCashText.setVisibility(View.INVISIBLE);
      showOtherAttackContent();
      primaryButton.setText(R.string.btn_attack);
      primaryButton.setVisibility(View.VISIBLE);
      acceptButton.setVisibility(View.GONE);
      break;
    case 22: 
      titleText.setText(R.string.msg_type_title_attacked_in_glory);
      titleText.setTextColor(Color.parseColor("#ff0000"));
      titleCashText.setVisibility(View.INVISIBLE);
      showOtherAttackContent();
      primaryButton.setText(R.string.btn_sanction);
      primaryButton.setVisibility(View.VISIBLE);
      acceptButton.setVisibility(View.GONE);
      break;
    // Type 40 shows the message's own content string instead of a string resource and reuses
    // commonView with flag and name hidden. showCommonContent makes them visible again for the
    // other common types.
    case 40: 
    {
      titleText.setText(R.string.msg_type20_txt);
      titleText.setTextColor(Color.parseColor("#8cac35"));
      titleCashText.setVisibility(View.INVISIBLE);
      String str = message.content;
      if (commonView == null) {
        commonView = new CommonMessageView(getContext());
      }
      CommonMessageView commonItem = commonView;
      commonItem.contentText.setText(str);
      commonItem.nationFlag.setVisibility(View.GONE);
      commonItem.nameText.setVisibility(View.GONE);
      if (commonView.getParent() == null)
      {
        contentLayout.removeAllViews();
        contentLayout.addView(commonView);
      }
      primaryButton.setVisibility(View.GONE);
      acceptButton.setVisibility(View.GONE);
    }
    }
  }
  
}
