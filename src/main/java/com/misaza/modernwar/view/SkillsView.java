/*
 * Shows the player's own profile with its stats and skill points, and lets points be spent per
 * stat or bought with gold. The constructor wires SkillPlusClickListener to all five plus buttons,
 * BuyPointsClickListener to the buy button and CustomizeClickListener to the customize button.
 * refresh then reads everything from AppBase.profile. The listeners write back into the text
 * fields here and into the public per-stat counters.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.misaza.modernwar.R;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.resource.ResourceIds;
import com.dalrovel.common.util.DisplayUtil;

public final class SkillsView extends RelativeLayout {

    ScrollView scrollView;
    /**
     * Target offset for scrollToTop, set in the constructor to 16 dp converted to pixels.
     */
    int scrollY = 0;
    ImageView nationFlagImg;
    ImageView avatarImg;
    TextView nameText;
    TextView levelText;
    TextView alliesIdText;
    Button customizeButton;
    TextView skillPointsText;
    TextView atkValueText;
    TextView defValueText;
    TextView maxHpValueText;
    TextView maxEnergyValueText;
    TextView staminaValueText;
    ImageView atkPlusButton;
    ImageView defPlusButton;
    ImageView maxHpPlusButton;
    ImageView maxEnergyPlusButton;
    ImageView staminaPlusButton;
    TextView quickPointsText;
    Button buyButton;

    /**
     * Per-stat spend counts, raised by SkillPlusClickListener for each point spent; nothing in
     * this class resets or reads them.
     */
    public int attackPoints = 0;
    public int defensePoints = 0;
    public int maxHpPoints = 0;
    public int maxEnergyPoints = 0;
    public int staminaPoints = 0;

    public SkillsView(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated into this view itself, so the findViewById calls below search its
        // children.
        inflater.inflate(R.layout.profile_skills_view, this, true);

        scrollView = (ScrollView) findViewById(R.id.skills_item_scrollview);
        scrollY = DisplayUtil.dipToPx(context, 16.0f);

        nationFlagImg = (ImageView) findViewById(R.id.nation_flag_img);
        avatarImg = (ImageView) findViewById(R.id.avatar_show_img);
        nameText = (TextView) findViewById(R.id.name);
        levelText = (TextView) findViewById(R.id.level);
        alliesIdText = (TextView) findViewById(R.id.allies_id);
        customizeButton = (Button) findViewById(R.id.custumize_btn);
        customizeButton.setOnClickListener(new CustomizeClickListener(this));

        skillPointsText = (TextView) findViewById(R.id.skill_ponits_count);
        atkValueText = (TextView) findViewById(R.id.atk_value);
        defValueText = (TextView) findViewById(R.id.def_value);
        maxHpValueText = (TextView) findViewById(R.id.max_hp_value);
        maxEnergyValueText = (TextView) findViewById(R.id.max_energy_value);
        staminaValueText = (TextView) findViewById(R.id.stamina_value);

        atkPlusButton = (ImageView) findViewById(R.id.atk_plus_btn);
        defPlusButton = (ImageView) findViewById(R.id.def_plus_btn);
        maxHpPlusButton = (ImageView) findViewById(R.id.max_hp_plus_btn);
        maxEnergyPlusButton = (ImageView) findViewById(R.id.max_energy_plus_btn);
        staminaPlusButton = (ImageView) findViewById(R.id.stamina_plus_btn);
        quickPointsText = (TextView) findViewById(R.id.quick_ponits_count);
        buyButton = (Button) findViewById(R.id.buy_btn);
        // Price and amount are read once at construction; later changes to the settings are
        // not shown until the view is rebuilt.
        quickPointsText.setText(getResources().getString(R.string.profile_receive_skill_points, AppBase.gameSettings.buySkillPointsAmount));
        buyButton.setText(String.valueOf(AppBase.gameSettings.buySkillPointsPrice));
        buyButton.setOnClickListener(new BuyPointsClickListener(this));

        // One shared listener tells the five plus buttons apart by their view ids, so these ids
        // must match its cases.
        SkillPlusClickListener plusClickListener = new SkillPlusClickListener(this);
        atkPlusButton.setOnClickListener(plusClickListener);
        defPlusButton.setOnClickListener(plusClickListener);
        maxHpPlusButton.setOnClickListener(plusClickListener);
        maxEnergyPlusButton.setOnClickListener(plusClickListener);
        staminaPlusButton.setOnClickListener(plusClickListener);

        // refresh runs last, after every field is found, and needs AppBase.profile to be set.
        refresh();
    }

    /**
     * Rereads every shown stat and the skill points from AppBase.profile. The spend counters and
     * the buy texts are left as they are.
     */
    public final void refresh() {
        nationFlagImg.setImageResource(ResourceIds.getFlagSmall(AppBase.profile.nationId));
        avatarImg.setImageResource(ResourceIds.getAvatarShow(AppBase.profile.avatarId));
        nameText.setText(AppBase.profile.name);
        levelText.setText(String.valueOf(AppBase.profile.level));
        alliesIdText.setText("ID:" + AppBase.profile.playerId);
        skillPointsText.setText(String.valueOf(AppBase.profile.skillPoints));
        atkValueText.setText(String.valueOf(AppBase.profile.attack));
        defValueText.setText(String.valueOf(AppBase.profile.defense));
        maxHpValueText.setText(String.valueOf(AppBase.profile.maxHp));
        maxEnergyValueText.setText(String.valueOf(AppBase.profile.maxEnergy));
        staminaValueText.setText(String.valueOf(AppBase.profile.maxStamina));
    }

    /**
     * Posts the scroll to the scroll view's queue instead of scrolling at once, so it runs after
     * work already queued on that view.
     */
    public final void scrollToTop() {
        scrollView.post(new ScrollToTopRunnable(this));
    }

    /**
     * Redraws only the name and avatar, leaving the stats and skill points untouched.
     */
    public final void refreshNameAndAvatar() {
        nameText.setText(AppBase.profile.name);
        avatarImg.setImageResource(ResourceIds.getAvatarShow(AppBase.profile.avatarId));
    }
}
