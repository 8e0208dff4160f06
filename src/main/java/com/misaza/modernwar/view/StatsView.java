/*
 * Shows the player's own profile, stats and master from AppBase.profile. The constructor wires one
 * StatsClickListener to customize, the master name and the free fight button, then refresh fills
 * the fields. refreshMasterButton can also run alone when the master changes, as
 * StatsPvpResultCallback does after clearing it.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misaza.modernwar.R;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.resource.ResourceIds;
import com.dalrovel.common.util.FormatUtils;

public final class StatsView extends RelativeLayout {

    ImageView nationFlagImg;
    ImageView avatarImg;
    TextView nameText;
    TextView levelText;
    TextView alliesIdText;
    Button customizeButton;
    TextView nextLevelExpText;
    TextView masterNameText;
    Button fightForFreeButton;
    TextView commandoCountText;
    TextView winCountText;
    TextView lostCountText;
    TextView killsCountText;
    TextView deathCountText;
    TextView missionCompletedCountText;

    public StatsView(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating into this view lets the lookups below find the layout's children.
        inflater.inflate(R.layout.profile_stats_view, this, true);
        nationFlagImg = (ImageView) findViewById(R.id.nation_flag_img);
        avatarImg = (ImageView) findViewById(R.id.avatar_show_img);
        nameText = (TextView) findViewById(R.id.name);
        levelText = (TextView) findViewById(R.id.level);
        alliesIdText = (TextView) findViewById(R.id.allies_id);
        customizeButton = (Button) findViewById(R.id.custumize_btn);
        nextLevelExpText = (TextView) findViewById(R.id.next_level_exp);
        masterNameText = (TextView) findViewById(R.id.master_name);
        fightForFreeButton = (Button) findViewById(R.id.fight_for_free_btn);
        commandoCountText = (TextView) findViewById(R.id.commando_count);
        winCountText = (TextView) findViewById(R.id.win_count);
        lostCountText = (TextView) findViewById(R.id.lost_count);
        killsCountText = (TextView) findViewById(R.id.kills_count);
        deathCountText = (TextView) findViewById(R.id.death_count);
        missionCompletedCountText = (TextView) findViewById(R.id.mission_completed_count);

        StatsClickListener clickListener = new StatsClickListener(this);
        customizeButton.setOnClickListener(clickListener);
        fightForFreeButton.setOnClickListener(clickListener);
        // The master name text is clickable, so a tap opens the master's profile.
        masterNameText.setOnClickListener(clickListener);

        // refresh must come after every field lookup, since it writes to all of them.
        refresh();
    }

    /**
     * Rereads every field from AppBase.profile; the next level field shows levelExp as stored.
     */
    public final void refresh() {
        nationFlagImg.setImageResource(ResourceIds.getFlagSmall(AppBase.profile.nationId));
        avatarImg.setImageResource(ResourceIds.getAvatarShow(AppBase.profile.avatarId));
        nameText.setText(AppBase.profile.name);
        levelText.setText(String.valueOf(AppBase.profile.level));
        alliesIdText.setText("ID:" + AppBase.profile.playerId);
        refreshMasterButton();
        nextLevelExpText.setText(String.valueOf(AppBase.profile.levelExp));
        commandoCountText.setText(String.valueOf(AppBase.profile.commandoCount));
        winCountText.setText(String.valueOf(AppBase.profile.winCount));
        lostCountText.setText(String.valueOf(AppBase.profile.lostCount));
        killsCountText.setText(String.valueOf(AppBase.profile.killsCount));
        deathCountText.setText(String.valueOf(AppBase.profile.deathCount));
        missionCompletedCountText.setText(String.valueOf(AppBase.profile.missionCompletedCount));
    }

    /**
     * A master counts only with an id above 0 and a non-blank name. Then the name is underlined,
     * gets a fresh listener and the fight button shows; otherwise the freedom label shows and the
     * button hides.
     */
    public final void refreshMasterButton() {
        if ((AppBase.profile.masterId > 0) && FormatUtils.isNotBlank(AppBase.profile.masterName)) {
            masterNameText.setOnClickListener(new StatsClickListener(this));
            masterNameText.setText(Html.fromHtml("<u>" + AppBase.profile.masterName + "</u>"));
            fightForFreeButton.setVisibility(VISIBLE);
        } else {
            masterNameText.setText(R.string.profile_lable_freedom);
            // INVISIBLE, unlike GONE, keeps the button's space so the layout does not shift;
            // VISIBLE and INVISIBLE are constants inherited from View.
            fightForFreeButton.setVisibility(INVISIBLE);
        }
    }

    /**
     * Redraws only the name and avatar, leaving the stats and master untouched.
     */
    public final void refreshNameAndAvatar() {
        nameText.setText(AppBase.profile.name);
        avatarImg.setImageResource(ResourceIds.getAvatarShow(AppBase.profile.avatarId));
    }
}
