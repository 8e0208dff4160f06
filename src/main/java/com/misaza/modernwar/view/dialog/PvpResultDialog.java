/*
 * Shows the outcome of a PvP fight: a coloured title, a card for each side, and buttons whose
 * labels and behaviour depend on the outcome and pvpType. All drawing happens in onShow and reads
 * only the result field. One PvpResultClickListener serves both buttons and the help icon; it
 * reads buttonEnabled and result to pick its action. Closing the dialog exits the PvP activity.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.PvpActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.model.BattleResult;
import com.misaza.modernwar.view.PvpResultItemView;

public final class PvpResultDialog extends BaseDialogView
{

    public PvpResultDialog(Context context, BattleResult battleresult)
    {
        super(R.layout.pvp_result_dialog_view, context);
        // Starts true; onShow turns it off for results whose only button is OK.
        buttonEnabled = true;
        result = battleresult;
        helpImage = (ImageView)findViewById(R.id.help_img);
        myFrame = (FrameLayout)findViewById(R.id.my_flayout);
        otherFrame = (FrameLayout)findViewById(R.id.other_flayout);
        hintLayout = (LinearLayout)findViewById(R.id.hint_llayout);
        hintText = (TextView)findViewById(R.id.hint_cnt);
        goldCount = (TextView)findViewById(R.id.glod_count);
        primaryButton = (Button)findViewById(R.id.btn1);
        secondaryButton = (Button)findViewById(R.id.btn2);
        // One listener serves all three views and dispatches on the clicked view's id.
        PvpResultClickListener pvpresultclicklistener = new PvpResultClickListener(this);
        primaryButton.setOnClickListener(pvpresultclicklistener);
        secondaryButton.setOnClickListener(pvpresultclicklistener);
        helpImage.setOnClickListener(pvpresultclicklistener);
    }

    /**
     * Only stores the result; onShow must run again to redraw.
     */
    public final void setResult(BattleResult battleresult)
    {
        result = battleresult;
    }

    @Override
    public final void onShow()
    {
        // Outcomes 1 and 2 take the win titles in green, 4 the lost-and-killed title, and any
        // other outcome the plain lost title in red. For example, outcome 2 with pvpType 3 gives
        // the title that includes the rival's name.
        if(result.outcome == 1)
        {
            // pvpType 4 puts the rival's name into the title, type 12 uses a fixed title, and
            // other types use the generic win text.
            if(result.pvpType == 4)
                title.setText(getResources().getString(R.string.pvp_you_win_not_kill, new Object[] {
                    result.rivalInfo.name
                }));
            else
            if(result.pvpType == 12)
                title.setText(R.string.pvp_you_win_become_god_of_war);
            else
                title.setText(R.string.pvp_you_win);
            title.setTextColor(Color.parseColor("#b4ff00"));
        } else
        if(result.outcome == 2)
        {
            if(result.pvpType == 12)
                title.setText(R.string.pvp_you_win_become_god_of_war);
            else
                title.setText(getResources().getString(R.string.pvp_you_win_and_kill, new Object[] {
                    result.rivalInfo.name
                }));
            title.setTextColor(Color.parseColor("#b4ff00"));
        } else
        if(result.outcome == 4)
        {
            title.setText(getResources().getString(R.string.pvp_you_lost_and_bekilled, new Object[] {
                result.rivalInfo.name
            }));
            title.setTextColor(Color.parseColor("#ff0000"));
        } else
        {
            title.setText(R.string.pvp_you_lost);
            title.setTextColor(Color.parseColor("#ff0000"));
        }
        // Both cards are built on the first show and updated afterwards, so repeated onShow calls
        // reuse the same views.
        if(myResultCard == null)
            myResultCard = new PvpResultItemView(getContext(), result.myInfo, result.outcome, result.pvpType, true);
        else
            myResultCard.update(result.myInfo, result.outcome, result.pvpType, true);
        // A card is re-added only when detached, and removeAllViews first leaves the frame holding
        // just that card.
        if(myResultCard.getParent() == null)
        {
            myFrame.removeAllViews();
            myFrame.addView(myResultCard);
        }
        if(otherResultCard == null)
            otherResultCard = new PvpResultItemView(getContext(), result.rivalInfo, result.outcome, result.pvpType, false);
        else
            otherResultCard.update(result.rivalInfo, result.outcome, result.pvpType, false);
        if(otherResultCard.getParent() == null)
        {
            otherFrame.removeAllViews();
            otherFrame.addView(otherResultCard);
        }
        // The win background follows the winner: outcome 1 or 2 marks my frame, any other outcome
        // marks the rival's.
        if(result.outcome == 1 || result.outcome == 2)
        {
            myFrame.setBackgroundResource(R.drawable.pvp_win_item_bkg);
            otherFrame.setBackgroundResource(R.drawable.pvp_lost_item_bkg);
        } else
        {
            myFrame.setBackgroundResource(R.drawable.pvp_lost_item_bkg);
            otherFrame.setBackgroundResource(R.drawable.pvp_win_item_bkg);
        }
        // Outcomes 2 and 4 leave one OK button with buttonEnabled false, so the click listener
        // only closes the dialog. In pvpType 2 they also clear AppBase.commandoInfo.
        if(result.outcome == 4 || result.outcome == 2)
        {
            primaryButton.setVisibility(View.GONE);
            secondaryButton.setVisibility(View.VISIBLE);
            secondaryButton.setText(R.string.btn_ok);
            buttonEnabled = false;
            if(result.pvpType == 2)
                AppBase.commandoInfo = null;
            goldCount.setVisibility(View.INVISIBLE);
        } else
        {
            // For the remaining outcomes pvpType decides which buttons show and whether the second
            // one repeats the fight. An unlisted pvpType leaves visibility, text and buttonEnabled
            // as they were after construction or the previous show.
            switch(result.pvpType)
            {
            case 3: // '\003'
            case 7: // '\007'
                primaryButton.setVisibility(View.GONE);
                secondaryButton.setVisibility(View.VISIBLE);
                secondaryButton.setText(R.string.btn_attack_again);
                buttonEnabled = true;
                goldCount.setVisibility(View.INVISIBLE);
                break;

            case 4: // '\004'
                primaryButton.setVisibility(View.GONE);
                secondaryButton.setVisibility(View.VISIBLE);
                secondaryButton.setText(R.string.btn_attack_again);
                buttonEnabled = true;
                goldCount.setVisibility(View.INVISIBLE);
                break;

            case 5 : // '\005'
                primaryButton.setVisibility(View.GONE);
                secondaryButton.setVisibility(View.VISIBLE);
                // In type 5, outcome 1 ends with OK, and every other outcome that reaches here
                // offers another attempt.
                if(result.outcome == 1)
                {
                    secondaryButton.setText(R.string.btn_ok);
                    buttonEnabled = false;
                } else
                {
                    secondaryButton.setText(R.string.btn_attack_again);
                    buttonEnabled = true;
                }
                goldCount.setVisibility(View.INVISIBLE);
                break;

            case 6: // '\006'
                goldCount.setVisibility(View.INVISIBLE);
                primaryButton.setVisibility(View.GONE);
                secondaryButton.setVisibility(View.VISIBLE);
                // In a duel, outcome 9 is handled like outcome 1 and also ends with OK.
                if(result.outcome == 1 || result.outcome == 9)
                {
                    secondaryButton.setText(R.string.btn_ok);
                    buttonEnabled = false;
                } else
                {
                    secondaryButton.setText(R.string.btn_duel_again);
                    buttonEnabled = true;
                }
                break;

            // Type 1 always shows the primary button here, and type 2 shows it only when the
            // outcome is not 1; the click listener sends a capture request for it.
            case 1: // '\001'
                primaryButton.setVisibility(View.VISIBLE);
                secondaryButton.setVisibility(View.VISIBLE);
                secondaryButton.setText(R.string.btn_attack_again);
                buttonEnabled = true;
                goldCount.setVisibility(View.INVISIBLE);
                break;

            // Outcome 2 was already handled above, so only outcome 1 takes the first path here.
            // That path leaves secondaryButton's visibility as it was, and other outcomes show
            // goldCount with AppBase.gameSettings.gloryGold.
            case 12: // '\f'
                primaryButton.setVisibility(View.GONE);
                if(result.outcome == 1 || result.outcome == 2)
                {
                    buttonEnabled = false;
                    goldCount.setVisibility(View.INVISIBLE);
                    secondaryButton.setText(R.string.btn_ok);
                } else
                {
                    secondaryButton.setVisibility(View.VISIBLE);
                    secondaryButton.setText(R.string.btn_attack_again);
                    buttonEnabled = true;
                    goldCount.setVisibility(View.VISIBLE);
                    goldCount.setText(String.valueOf(AppBase.gameSettings.gloryGold));
                }
                break;

            case 2: // '\002'
                // Outcome 1 also clears commandoInfo and adds one to the profile's winCount, for
                // example 10 becomes 11.
                if(result.outcome == 1)
                {
                    primaryButton.setVisibility(View.GONE);
                    secondaryButton.setVisibility(View.VISIBLE);
                    secondaryButton.setText(R.string.btn_attack_again);
                    AppBase.commandoInfo = null;
                    AppBase.profile.winCount++;
                } else
                {
                    primaryButton.setVisibility(View.VISIBLE);
                    secondaryButton.setVisibility(View.VISIBLE);
                    secondaryButton.setText(R.string.btn_attack_again);
                }
                buttonEnabled = true;
                goldCount.setVisibility(View.INVISIBLE);
                break;
            }
        }
    }

    @Override
    public final void onClose()
    {
        // Closing the result dialog ends PvP through PvpActivity.instance, which must be set at
        // this point.
        PvpActivity.instance.exitPvp();
    }

    static String TAG = "PvpResultDialogView";
    /**
     * When false, the next click on any of the three views only closes the dialog; onShow
     * recomputes it on each show.
     */
    boolean buttonEnabled;
    /**
     * Visible only on a type 12 retry, where it shows the glory gold amount.
     */
    TextView goldCount;
    ImageView helpImage;
    LinearLayout hintLayout;
    TextView hintText;
    FrameLayout myFrame;
    PvpResultItemView myResultCard;
    FrameLayout otherFrame;
    PvpResultItemView otherResultCard;
    Button primaryButton;
    /**
     * Read by the click listener for pvpType and the rival's id; replaced through setResult.
     */
    public BattleResult result;
    Button secondaryButton;

}
