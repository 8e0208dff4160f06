/*
 * onCreate loads the two PvP sound effects and calls startVsAnimation(true), which posts the
 * animation start to vsImageView, schedules a random sound at 1 s and runs vsRunnable at 1.6 s.
 * vsRunnable is a PvpStartRunnable: it stops the animation and either shows PvpResultDialog or
 * exits. exitPvp reverses the setup: it restores MainActivity.screenVisible, unloads the sounds
 * and clears the static instance. The back key is swallowed, so exitPvp is this class's way out.
 */
package com.misaza.modernwar.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.misaza.modernwar.R;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.model.ArmyUnitDetail;
import com.misaza.modernwar.resource.ResourceIds;
import com.misaza.modernwar.view.UnitEqpBuyView;
import com.misaza.modernwar.view.dialog.PvpResultDialog;
import com.dalrovel.common.util.Logger;
import com.dalrovel.common.util.SoundManager;

/**
 * Versus screen: shows both players from AppBase.battleResult, plays the VS animation, then opens
 * the result dialog.
 */
public class PvpActivity extends BaseActivity {
    static String TAG = "PvpActivity";
    public boolean returnResultOnExit = true; // 统一退出Pvp的返回参数
    public static boolean isVsShowing = false;
    ImageView myNationFlagView;
    ImageView otherNationFlagView;
    PvpResultDialog pvpDialog;
    UnitEqpBuyView unitEqpView;
    /**
     * Static handle to the current screen, set in onCreate and cleared in exitPvp.
     */
    public static PvpActivity instance;
    /**
     * Created while the activity is constructed, so the delayed sound and result runnables run on
     * that same thread.
     */
    Handler handler = new Handler();
    AnimationDrawable vsAnimation;
    ImageView vsImageView;
    ImageView myAvatarView;
    TextView myNameView;
    TextView myLevelView;
    ImageView otherAvatarView;
    TextView otherNameView;
    TextView otherLevelView;
    /**
     * Kept in a field so every call posts the same PvpStartRunnable instance, which also lets it
     * be passed to removeCallbacks.
     */
    public Runnable vsRunnable = new PvpStartRunnable(this);

    /**
     * Hides the VS image and stops the animation only while it is running; a second call does
     * nothing.
     */
    public final void stopVsAnimation() {
        if ((this.vsAnimation != null) && (this.vsAnimation.isRunning())) {
            this.vsImageView.setVisibility(View.INVISIBLE);
            this.vsAnimation.stop();
        }
    }

    /**
     * The equipment view is created on first use and rebound with the new unit on each later call.
     */
    public final void showEquipment(ArmyUnitDetail unit, boolean isOwn) {
        if (this.unitEqpView == null)
            this.unitEqpView = new UnitEqpBuyView(this);
        this.unitEqpView.bind(unit, isOwn);
    }

    public final void startVsAnimation(boolean longSound) {
        Logger.debug("startVsAnima", "out startVsAnima" + System.currentTimeMillis());
        // Starts only when not already running; one-shot makes the animation play once and stop on
        // its last frame.
        if ((this.vsAnimation != null) && (!this.vsAnimation.isRunning())) {
            this.vsImageView.setVisibility(View.VISIBLE);
            this.vsAnimation.setOneShot(true);
            // With longSound the start is posted to vsImageView's queue; otherwise it starts
            // immediately.
            if (longSound)
                this.vsImageView.post(new VsAnimationRunnable(this));
            else
                this.vsAnimation.start();
        }
        // 播放Pvp声音
        if (AppBase.soundEnabled)
            this.handler.postDelayed(new PvpSoundRunnable(this), 1000L);
        // The result step follows after 1600 ms with longSound and 800 ms without, while the
        // sound, if enabled, plays at 1000 ms; so with true the sound comes before the dialog, and
        // with false the dialog comes first.
        if (longSound)
            this.handler.postDelayed(this.vsRunnable, 1600L);
        else
            this.handler.postDelayed(this.vsRunnable, 800L);
    }

    /**
     * Suspend and resume need no work on this screen.
     */
    @Override
    protected final void onSuspend() {
    }

    @Override
    protected final void onResumeSetup() {
    }

    /**
     * The back key does nothing here.
     */
    @Override
    public final void onBackKey() {
    }

    /**
     * RESULT_OK is set only while returnResultOnExit is true; otherwise the caller gets the
     * default result.
     */
    public final void exitPvp() {
        MainActivity.screenVisible = true;
        PvpActivity.isVsShowing = false;
        if (this.returnResultOnExit)
            setResult(RESULT_OK);
        finish();
        // Unloads the two effects loaded in onCreate, pairing each load with one unload.
        SoundManager.unloadEffects(Integer.valueOf(R.raw.pvp1), Integer.valueOf(R.raw.pvp2));
        instance = null;
        System.gc();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.debug(TAG, "requestCode=" + requestCode + ", resultCode=" + resultCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Density 1 or below picks the small-screen layout; both layouts must define every id
        // looked up below.
        if (getResources().getDisplayMetrics().density <= 1.0f)
            setContentView(R.layout.pvp_view_480_320);
        else
            setContentView(R.layout.pvp_view);

        // screenVisible stays false while this screen is up and is set back to true in exitPvp.
        MainActivity.screenVisible = false;
        this.myAvatarView = ((ImageView) findViewById(R.id.my_avatar_show));
        this.myNameView = ((TextView) findViewById(R.id.my_name));
        this.myLevelView = ((TextView) findViewById(R.id.my_level));
        this.myNationFlagView = ((ImageView) findViewById(R.id.my_nation_flag_img));

        this.otherAvatarView = ((ImageView) findViewById(R.id.other_avatar_show));
        this.otherNameView = ((TextView) findViewById(R.id.other_name));
        this.otherLevelView = ((TextView) findViewById(R.id.other_level));
        this.otherNationFlagView = ((ImageView) findViewById(R.id.other_nation_flag_img));

        this.vsImageView = ((ImageView) findViewById(R.id.vs_img));
        // The cast requires vs_img's background to be a frame animation in both layouts.
        this.vsAnimation = ((AnimationDrawable) this.vsImageView.getBackground());
        instance = this;
        SoundManager.loadEffects(this, Integer.valueOf(R.raw.pvp1),
                Integer.valueOf(R.raw.pvp2));

        // Reads myInfo and rivalInfo without a null check, so battleResult must already be set
        // before this activity starts.
        this.myAvatarView
                .setImageResource(ResourceIds.getAvatarShow((AppBase.battleResult.myInfo.avatarId)));
        this.myNameView.setText(AppBase.battleResult.myInfo.name);
        this.myLevelView.setText("LV." + AppBase.battleResult.myInfo.level);
        this.myNationFlagView
                .setImageResource(ResourceIds.getFlagMedium(AppBase.battleResult.myInfo.nationId));

        this.otherAvatarView
                .setImageResource(ResourceIds.getAvatarShow(AppBase.battleResult.rivalInfo.avatarId));
        this.otherNameView.setText(AppBase.battleResult.rivalInfo.name);
        this.otherLevelView.setText("LV." + AppBase.battleResult.rivalInfo.level);
        this.otherNationFlagView
                .setImageResource(ResourceIds.getFlagMedium(AppBase.battleResult.rivalInfo.nationId));

        // Creation uses the long variant: posted animation start and the result step at 1600 ms.
        startVsAnimation(true);
    }
}
