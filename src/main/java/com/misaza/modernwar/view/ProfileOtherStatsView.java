/*
 * Shows another player's profile and, depending on the profile's status, a sanction button, a free
 * fight button or a treasure box with a countdown. The constructor wires all views and one shared
 * OtherStatsClickListener, then refreshViews fills them from profile. refreshTreasureCountdown
 * starts a java.util.Timer when needed that runs BoxCountdownTask every second. The task lowers
 * profile.boxCountdown and posts refreshTreasureCountdown back to the app handler until
 * stopCountdown is called. The timer task and the result callbacks read profile through this view
 * each time, so setProfile also redirects a running countdown.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misaza.modernwar.R;
import com.misaza.modernwar.model.PlayerProfile;
import com.misaza.modernwar.resource.ResourceIds;
import com.dalrovel.common.util.SoundManager;
import com.dalrovel.common.util.FormatUtils;

import java.util.Timer;
import java.util.TimerTask;

public final class ProfileOtherStatsView extends RelativeLayout {

    /**
     * Must be non-null before refreshViews runs; the timer task and the result callbacks read it
     * through this field each time.
     */
    PlayerProfile profile;

    ImageView nationFlagImg;
    ImageView avatarImg;
    TextView nameText;
    TextView levelText;
    TextView masterNameText;
    TextView commandoCountText;
    TextView winCountText;
    TextView lostCountText;
    TextView killsCountText;
    TextView deathCountText;
    TextView missionCompletedCountText;
    Button operButton;

    LinearLayout treasureLayout;
    ImageView treasureImg;
    Button openTreasureButton;
    LinearLayout treasureTimeLayout;
    TextView timeHourText;
    TextView timeMinuteText;
    TextView timeSecondText;
    Timer countdownTimer;
    /**
     * True only while countdownTimer is live; stopCountdown cancels only when both agree.
     */
    boolean countdownRunning = false;
    /**
     * A java.util.TimerTask can be scheduled only once, so each new Timer gets a new task.
     */
    TimerTask countdownTask = new BoxCountdownTask(this);

    public ProfileOtherStatsView(Context context, PlayerProfile newProfile) {
        super(context);
        LayoutInflater inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflator.inflate(R.layout.profile_other_stats_view, this, true);
        nationFlagImg = (ImageView) findViewById(R.id.nation_flag_img);
        avatarImg = (ImageView) findViewById(R.id.avatar_show_img);
        nameText = (TextView) findViewById(R.id.name);
        levelText = (TextView) findViewById(R.id.level);
        masterNameText = (TextView) findViewById(R.id.master_name);
        commandoCountText = (TextView) findViewById(R.id.commando_count);
        winCountText = (TextView) findViewById(R.id.win_count);
        lostCountText = (TextView) findViewById(R.id.lost_count);
        killsCountText = (TextView) findViewById(R.id.kills_count);
        deathCountText = (TextView) findViewById(R.id.death_count);
        missionCompletedCountText = (TextView) findViewById(R.id.mission_completed_count);
        operButton = (Button) findViewById(R.id.oper_btn);

        treasureLayout = (LinearLayout) findViewById(R.id.treasure_llayout);
        treasureImg = (ImageView) findViewById(R.id.treasure_img);
        openTreasureButton = (Button) findViewById(R.id.open_treasure_btn);
        treasureTimeLayout = (LinearLayout) findViewById(R.id.treatrue_time_llayout);
        timeHourText = (TextView) findViewById(R.id.time_hour);
        timeMinuteText = (TextView) findViewById(R.id.time_minute);
        timeSecondText = (TextView) findViewById(R.id.time_second);

        // Assigned after the views are found and before refreshViews, which dereferences it and
        // every view field.
        profile = newProfile;

        OtherStatsClickListener clickListener = new OtherStatsClickListener(this);
        // One listener serves both buttons and tells them apart by view id.
        operButton.setOnClickListener(clickListener);
        openTreasureButton.setOnClickListener(clickListener);

        refreshViews();
    }

    /**
     * Chooses the control set by status. 1 or 4 show the sanction button, 2 the free fight button,
     * 3 the live box countdown, and anything else a greyed, unclickable box button.
     */
    final void refreshViews() {
        nationFlagImg.setImageResource(ResourceIds.getFlagSmall(profile.nationId));
        avatarImg.setImageResource(ResourceIds.getAvatarShow(profile.avatarId));
        nameText.setText(profile.name);
        levelText.setText(String.valueOf(profile.level));
        // The master name is underlined only when there is an id above 0 and a non-blank name;
        // otherwise the freedom label shows.
        if (profile.masterId > 0 && FormatUtils.isNotBlank(profile.masterName)) {
            masterNameText.setText(Html.fromHtml("<u>" + profile.masterName + "</u>"));
        } else {
            masterNameText.setText(R.string.profile_lable_freedom);
        }
        commandoCountText.setText(String.valueOf(profile.commandoCount));
        winCountText.setText(String.valueOf(profile.winCount));
        lostCountText.setText(String.valueOf(profile.lostCount));
        killsCountText.setText(String.valueOf(profile.killsCount));
        deathCountText.setText(String.valueOf(profile.deathCount));
        missionCompletedCountText.setText(String.valueOf(profile.missionCompletedCount));
        switch (profile.status) {
        case 1:
        case 4:
            operButton.setVisibility(View.VISIBLE);
            operButton.setText(R.string.btn_add_to_sanctions);
            treasureLayout.setVisibility(View.GONE);
            break;
        case 2:
            operButton.setVisibility(View.VISIBLE);
            operButton.setText(R.string.btn_fightforfree);
            treasureLayout.setVisibility(View.GONE);
            break;
        case 3:
            // 열수있으
            treasureLayout.setVisibility(View.VISIBLE);
            refreshTreasureCountdown();
            operButton.setVisibility(View.GONE);
            // Registers the box sound in the same status that playTreasureSound plays it for.
            SoundManager.loadEffects(getContext(), R.raw.box);
            break;
        case 9:
        case 0:
        default:
            treasureLayout.setVisibility(View.VISIBLE);
            openTreasureButton.setVisibility(View.VISIBLE);
            // This runs after the constructor's setOnClickListener, which makes a view clickable,
            // so the button stays inert here. The status 9 set by StatusResetCallback lands in
            // this branch.
            openTreasureButton.setClickable(false);
            openTreasureButton.setBackgroundResource(R.drawable.btn_common2_2);
            operButton.setVisibility(View.GONE);
            treasureTimeLayout.setVisibility(View.GONE);
            break;
        }
    }

    // Shows the open button once the box is ready, otherwise the hh:mm:ss countdown
    final void refreshTreasureCountdown() {
        // Only exactly 0 shows the open button. The timer keeps ticking at 0 and redraws this
        // state each second.
        if (profile.boxCountdown == 0) {
            openTreasureButton.setVisibility(View.VISIBLE);
            openTreasureButton.setClickable(true);
            openTreasureButton.setBackgroundResource(R.drawable.btn_common2_selector);
            treasureTimeLayout.setVisibility(View.GONE);
        } else {
            openTreasureButton.setVisibility(View.GONE);
            treasureTimeLayout.setVisibility(View.VISIBLE);
            // Splits seconds into hours, minutes and seconds, padding each to two digits. For
            // example, 3725 gives 1 h with 125 left, then 2 min and 5 s, shown as 01 02 05; hours
            // of 100 or more show all their digits.
            int time = profile.boxCountdown;
            int hour = time / 3600;
            time = time % 3600;
            int minute = time / 60;
            int second = time % 60;
            String[] timeText = new String[3];
            timeText[0] = (hour < 10) ? ("0" + hour) : String.valueOf(hour);
            timeText[1] = (minute < 10) ? ("0" + minute) : String.valueOf(minute);
            timeText[2] = (second < 10) ? ("0" + second) : String.valueOf(second);
            timeHourText.setText(timeText[0]);
            timeMinuteText.setText(timeText[1]);
            timeSecondText.setText(timeText[2]);
            // A Timer is created only when none exists, so redraws posted by the task itself start
            // no extra timers. Its first tick comes after 1 s, then one every 1 s.
            if (countdownTimer == null) {
                countdownTimer = new Timer();
                countdownRunning = true;
                countdownTimer.schedule(countdownTask = new BoxCountdownTask(this), 1000L, 1000L);
            }
        }
    }

    /**
     * Cancels and drops the timer, so a later refreshTreasureCountdown with a nonzero count starts
     * a fresh one; with no timer it does nothing.
     */
    public final void stopCountdown() {
        if (countdownRunning && (countdownTimer != null)) {
            countdownRunning = false;
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    /**
     * Swaps the shown profile and redraws. A running timer is kept and now counts down the new
     * profile's boxCountdown.
     */
    public final void setProfile(PlayerProfile newProfile) {
        profile = newProfile;
        refreshViews();
    }

    public final void playTreasureSound() {
        // Plays only for a non-null profile in status 3, the treasure countdown state.
        if ((profile != null) && (profile.status == 3)) {
            SoundManager.playEffects(R.raw.box);
        }
    }
}
