/*
 * Runs the game's main screen: onCreate binds the status widgets and buttons to one click
 * listener, starts a worker thread outside debug mode, and then either shows an upgrade prompt or
 * starts a one-second refresh timer along with the login bonus, gift and rate buttons. Player data
 * lives in static AppBase fields. refreshStatus copies that data into the cash, gold, level and
 * resource widgets and plays any pending level-up and the step-by-step guide. Each dialog is built
 * on first use and kept, and currentView tracks the one the back key closes; with none open, the
 * back key asks to quit. onActivityResult refreshes the dialog that matches the request code, then
 * clears the shared battle state.
 */
package com.misaza.modernwar.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.dialog.GoldsDialogActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.GameApi;
import com.misaza.modernwar.resource.UnitCache;
import com.misaza.modernwar.view.DailyLoginBonusView;
import com.misaza.modernwar.view.LevelUpView;
import com.misaza.modernwar.view.TipView;
import com.misaza.modernwar.view.UpgradeView;
import com.misaza.modernwar.view.dialog.ArsenalDialogView;
import com.misaza.modernwar.view.dialog.BaseDialogView;
import com.misaza.modernwar.view.dialog.MissionDialogView;
import com.misaza.modernwar.view.dialog.MessageDialogView;
import com.misaza.modernwar.view.dialog.HelpDialogView;
import com.misaza.modernwar.view.dialog.ProfileDialogView;
import com.misaza.modernwar.view.dialog.PayResultListener;
import com.misaza.modernwar.view.dialog.ProfileOtherDialog;
import com.misaza.modernwar.view.dialog.GloryDialog;
import com.misaza.modernwar.view.dialog.BattleFieldDialog;
import com.misaza.modernwar.view.dialog.RivalsDialog;
import com.misaza.modernwar.view.dialog.MenuDialogView;
import com.misaza.modernwar.view.dialog.SanctionsDialogView;
import com.misaza.modernwar.view.dialog.ChangeNameAvatarDialog;
import com.misaza.modernwar.view.dialog.SettingDialogView;
import com.misaza.modernwar.view.dialog.SocialDialogView;
import com.misaza.modernwar.view.dialog.CommandoDialog;
import com.misaza.modernwar.view.dialog.StoreDialogView;
import com.misaza.modernwar.view.dialog.VaultDialogView;
import com.dalrovel.common.util.DisplayUtil;
import com.dalrovel.common.util.Logger;
import com.dalrovel.common.util.ViewUtils;
import com.dalrovel.common.util.SoundManager;
import com.dalrovel.common.util.FormatUtils;
import com.dalrovel.common.view.EventView;
import com.waps.AppConnect;

import dalvik.system.VMRuntime;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity {
	public static String TAG = "MainActivity";
	
	/**
	 * Cleared in quitGame; nothing in this class sets it true.
	 */
	public static boolean gameActive = false;
	/**
	 * Set true on each resume; nothing in this class sets it false.
	 */
	public static boolean screenVisible = true;
	/**
	 * Points at the most recently created activity; set in onCreate and never cleared here.
	 */
	public static MainActivity instance;
	
	int tickCount = 0;
	
	/**
	 * Bound to the main thread's looper, since the activity is constructed on that thread, so its
	 * posts run on the UI thread.
	 */
	public Handler handler = new Handler();
	
	/**
	 * The views and dialogs of the game.
	 */
	public BaseDialogView currentView;
	/**
	 * Shared by showMessageDialog and showBoxGetNoDialog; whichever runs first picks the
	 * constructor, and later calls reuse that same TipView.
	 */
	public TipView alertDialog;
	public GloryDialog gloryDialog;
	public RivalsDialog rivalsDialog;
	public BattleFieldDialog battleFieldDialog;
	public SanctionsDialogView sanctionsDialogView;
	public ArsenalDialogView arsenalDialogView;
	public StoreDialogView storeDialogView;
	public ProfileDialogView profileDialogView;
	public ProfileOtherDialog profileOtherDialog;
	public VaultDialogView vaultDialogView;
	public SocialDialogView socialDialogView;
	public SettingDialogView settingDialogView;
	public CommandoDialog commandoDialog;
	public MenuDialogView menuDialogView;
	public MessageDialogView messageDialogView;
	public ChangeNameAvatarDialog changeNameAvatarDialog;
	public MissionDialogView missionDialogView;
	public HelpDialogView helpDialogView;
	
	/**
	 * The UI elements of the activity.
	 */
	TextView cashCount;
	TextView goldCount;
	TextView hpValue;
	TextView hpResumeTime;
	TextView energyValue;
	TextView energyResumeTime;
	TextView staminaValue;
	TextView staminaResumeTime;
	TextView expValue;
	TextView levelText;
	ImageView mainPlusImg;
	ImageView mainMenuImg;
	ImageView mainMissionImg;
	ImageView mainShopImg;
	ImageView mainSocialImg;
	ImageView mainRivalsImg;
	ImageView mainArsenalImg;
	ImageView mainCommandosImg;
	ImageView mainSanctionsImg;
	ImageView mainBattlefieldImg;
	ImageView mainVaultImg;
	ImageView newTip1Img;
	
	AnimationDrawable newTip1Anim;
	ImageView newTip2Img;
	AnimationDrawable newTip2Anim;
	ImageView mainGloryImg;
	ImageView mainFreeExpImg;
	
	ProgressBar hpBar;
	ProgressBar energyBar;
	ProgressBar staminaBar;
	ProgressBar expBar;
	ImageView hpBarImg;
	ImageView energyBarImg;
	ImageView staminaBarImg;
	ImageView expBarImg;
	ImageView mainFreeImg;
	AnimationDrawable mainFreeAnim;
	ImageView mainRateImg;
	AnimationDrawable mainRateAnim;
	
	/**
	 * Timer driving the periodic status refresh.
	 */
	public static Timer refreshTimer;
	
	/**
	 * The callback tasks.
	 */
	Runnable newTip1AnimTask = new NewTip1AnimStartRunnable(this);
	Runnable newTip2AnimTask = new NewTip2AnimStartRunnable(this);
	/**
	 * Scheduled by onCreate to run every second; a java.util.Timer runs its tasks on its own
	 * background thread, not the main thread.
	 */
	TimerTask refreshTask = new GameTickTask(this);
	Runnable refreshBarsTask = new ResourceBarsRefreshRunnable(this);
	Runnable refreshResumeTimesTask = new ResumeTimesRefreshRunnable(this);
	
	/**
	 * Guards showMissionView so only one tab request is sent while missionGroupList is still empty.
	 */
	boolean tabsRequested = false;
	private Runnable emptyTask = new EmptyMainRunnable(this);
	
	/**
	 * Makes the calls on com.tapjoy.d in the order shown, the last passing an id string and a
	 * TapjoyListener built around this activity.
	 */
	static void initTapjoy(MainActivity activity) {
		com.tapjoy.d.a();
		com.tapjoy.d.b();
		com.tapjoy.d.a();
		com.tapjoy.d.a("YOUR_TAPJOY_APP_ID", new TapjoyListener(activity));
	}
	
	/**
	 * Passes the activity, an id string and a new PayResultListener to com.c.a.a.b, then calls b
	 * with the locale string en_US on the object its no-argument a() returns.
	 */
	static void initPaypal(MainActivity activity) {
		com.c.a.a.b.a(activity, "YOUR_PAYPAL_APP_ID", new PayResultListener());
		com.c.a.a.b.a().b("en_US");
	}
	
	// Releases the game's resources and closes the activity.
	static void quitGame(MainActivity activity) {
		AppBase.onQuit();
		gameActive = false;
		activity.finish();
		// The timer is static, so it must be cancelled here or its task keeps firing every second
		// after the activity finishes.
		if (refreshTimer != null) {
			refreshTimer.cancel();
			refreshTimer = null;
		}
		System.gc();
		AppConnect.getInstance(activity).finalize();
		GameApi.getInstance().logout();
		GameApi.getInstance().shutdown();
		SoundManager.unloadEffects(Integer.valueOf(R.raw.pvp1),
				Integer.valueOf(R.raw.pvp2), Integer.valueOf(R.raw.clicked));
		SoundManager.releaseAll();
	}
	
	@Override
	protected final void onSuspend() {
		// Stops only the main background track; onResumeSetup starts it again.
		SoundManager.stopMusic(Integer.valueOf(R.raw.main_bkg));
	}
	
	@Override
	protected final void onResumeSetup() {
		// 启动声音
		SoundManager.playMusic(this, R.raw.main_bkg);
		// Cleared on every resume, whichever screen the player returns from.
		GoldsDialogActivity.isPaying = false;
		screenVisible = true;
		// Points are queried through AppConnect only in debug mode, with PointsNotifier receiving
		// the result.
		if (AppBase.debugMode) {
			//Earn Points
			AppConnect.getInstance(this).getPoints(new PointsNotifier(this));
		}
		// Gold is rewritten from the profile on every resume, so a balance changed while another
		// screen was in front shows here without a full refreshStatus.
		goldCount.setText(String.valueOf(AppBase.profile.gold));
	}

	/**
	 * Builds the profile dialog once and reuses it; the argument goes to setCurrentTab before
	 * showing, and the dialog becomes the back key's target.
	 */
	public final void showProfileView(int level) {
		if (profileDialogView == null) {
			profileDialogView = new ProfileDialogView(this);
		}
		profileDialogView.setCurrentTab(level);
		profileDialogView.show();
		currentView = profileDialogView;
	}
	
	/**
	 * Reopens the vault through showVaultView, reusing the dialog already built if there is one.
	 */
	public final void showVaultViewAgain() {
		showVaultView();
	}
	
	/**
	 * Stops and hides the rate image.
	 */
	public final void hideRateAnim() {
		if (mainRateImg != null) {
			if (mainRateAnim != null && mainRateAnim.isRunning()) {
				mainRateAnim.stop();
			}
			mainRateImg.setVisibility(View.GONE);
		}		
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		Logger.debug(TAG, "requestCode=" + requestCode + ", resultCode=" + resultCode);
		// Each request code refreshes the dialog opened for it, and only if that dialog has been
		// created; unlisted codes go straight to the cleanup below.
		switch (requestCode) {
		case 2:
			if (commandoDialog != null) {
				commandoDialog.refresh();
			}
			break;
		case 1:
			if (rivalsDialog != null) {
				rivalsDialog.refresh();
			}
			break;
		case 6:
			if (battleFieldDialog != null) {
				battleFieldDialog.refreshItems();
			}
			break;
		case 12:
			if (gloryDialog != null) {
				gloryDialog.refreshView();
			}
			break;		
		case 5:
			// Codes 5 and 11 both free the player when the battle result says freed, clearing
			// prisonState and prisonInfo; they differ only in which profile view the tip's
			// callback refreshes.
			if (AppBase.battleResult != null && AppBase.battleResult.isFreed()) {
				AppBase.profile.prisonState = 0;
				AppBase.profile.prisonInfo = null;
				new TipView(R.string.pvp_result_you_are_free, this, new ProfileOtherRefreshCallback(this));
			}
			break;
		case 11:
			if (AppBase.battleResult != null && AppBase.battleResult.isFreed()) {
				AppBase.profile.prisonState = 0;
				AppBase.profile.prisonInfo = null;
				new TipView(R.string.pvp_result_you_are_free, this, new ProfileRefreshCallback(this));
			}
			break;
		case 4:
			// Only outcome 2 reloads the sanctions list; other outcomes leave the cached list in
			// place.
			if (AppBase.battleResult != null && AppBase.battleResult.outcome == 2) {
				if (sanctionsDialogView != null) {
					// Clearing sanctionList makes the sanctions view reload it instead of showing the
					// cached list.
					AppBase.sanctionList = null;
					sanctionsDialogView.refresh();
				}
			}
			break;
		default:
			break;
		}
		// Runs for every request code, so no battle result, duel battlefield or sanction target
		// survives into the next result.
		AppBase.battleResult = null;
		AppBase.duelBattlefield = null;
		AppBase.sanctionTarget = null;
		// Refreshes the status widgets last, after any prison or sanctions change above.
		refreshStatus();
	}
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Densities of 1.0 or lower get the 480x320 layout; higher densities get the regular
		// layout.
		if (getResources().getDisplayMetrics().density <= 1.0) {
			this.setContentView(R.layout.main_view_480_320);
		} else {
			this.setContentView(R.layout.main_view);
		}
		// Asks the Dalvik runtime to aim for a heap about three-quarters full before it grows the
		// heap.
		VMRuntime.getRuntime().setTargetHeapUtilization(0.75f);
		instance = this;
		
		tickCount = 0;
		cashCount = (TextView)this.findViewById(R.id.cash_count);
		goldCount = (TextView)this.findViewById(R.id.gold_count);
		hpValue = (TextView)this.findViewById(R.id.hp_value);
		hpResumeTime = (TextView)this.findViewById(R.id.hp_resume_time);
		energyValue = (TextView)this.findViewById(R.id.energy_value);
		energyResumeTime = (TextView)this.findViewById(R.id.energy_resume_time);
		staminaValue = (TextView)this.findViewById(R.id.stamina_value);
		staminaResumeTime = (TextView)this.findViewById(R.id.stamina_resume_time);
		expValue = (TextView)this.findViewById(R.id.exp_value);
		levelText = (TextView)this.findViewById(R.id.level);
		mainPlusImg = (ImageView)this.findViewById(R.id.main_plus);
		mainMenuImg = (ImageView)this.findViewById(R.id.main_menu_img);
		mainMissionImg = (ImageView)this.findViewById(R.id.main_mission_img);
		mainShopImg = (ImageView)this.findViewById(R.id.main_shop_img);
		mainSocialImg = (ImageView)this.findViewById(R.id.main_social_img);
		mainRivalsImg = (ImageView)this.findViewById(R.id.main_rivals_img);
		mainArsenalImg = (ImageView)this.findViewById(R.id.main_arsenal_img);
		mainCommandosImg = (ImageView)this.findViewById(R.id.main_commandos_img);
		mainSanctionsImg = (ImageView)this.findViewById(R.id.main_sanctions_img);
		mainBattlefieldImg = (ImageView)this.findViewById(R.id.main_battlefield_img);
		mainVaultImg = (ImageView)this.findViewById(R.id.main_vault_img);
		newTip1Img = (ImageView)this.findViewById(R.id.main_new_tip1);
		// The cast throws ClassCastException unless the layout gives this image an
		// AnimationDrawable background.
		newTip1Anim = (AnimationDrawable)newTip1Img.getBackground();
		newTip2Img = (ImageView)this.findViewById(R.id.main_new_tip2);
		newTip2Anim = (AnimationDrawable)newTip2Img.getBackground();
		mainFreeImg = (ImageView)this.findViewById(R.id.main_free);
		mainRateImg = (ImageView)this.findViewById(R.id.main_rate);
		mainGloryImg = (ImageView)this.findViewById(R.id.main_glory_img);
		mainFreeExpImg = (ImageView)this.findViewById(R.id.main_freeexp_img);
		// The free-exp button is hidden when the settings are missing, the feature is off,
		// or debug mode is on.
		if (AppBase.gameSettings == null || !AppBase.gameSettings.freeExpEnabled || AppBase.debugMode) {
			mainFreeExpImg.setVisibility(View.INVISIBLE);
		} else {
			mainFreeExpImg.setVisibility(View.VISIBLE);
		}
		
		hpBar = (ProgressBar)this.findViewById(R.id.hp_pbar);
		energyBar = (ProgressBar)this.findViewById(R.id.energy_pbar);
		staminaBar = (ProgressBar)this.findViewById(R.id.stamina_pbar);
		expBar = (ProgressBar)this.findViewById(R.id.exp_pbar);
		hpBarImg = (ImageView)this.findViewById(R.id.hp_pbar_img);
		energyBarImg = (ImageView)this.findViewById(R.id.energy_pbar_img);
		staminaBarImg = (ImageView)this.findViewById(R.id.stamina_pbar_img);
		expBarImg = (ImageView)this.findViewById(R.id.exp_pbar_img);
		
		// associate the click handler.
		MainClickListener listener = new MainClickListener(this);
		mainPlusImg.setOnClickListener(listener);
		mainMenuImg.setOnClickListener(listener);
		mainMissionImg.setOnClickListener(listener);
		mainShopImg.setOnClickListener(listener);
		mainSocialImg.setOnClickListener(listener);
		mainRivalsImg.setOnClickListener(listener);
		mainArsenalImg.setOnClickListener(listener);
		mainCommandosImg.setOnClickListener(listener);
		mainSanctionsImg.setOnClickListener(listener);
		mainBattlefieldImg.setOnClickListener(listener);
		mainVaultImg.setOnClickListener(listener);
		newTip1Img.setOnClickListener(listener);
		newTip2Img.setOnClickListener(listener);
		hpBarImg.setOnClickListener(listener);
		energyBarImg.setOnClickListener(listener);
		staminaBarImg.setOnClickListener(listener);
		expBarImg.setOnClickListener(listener);
		mainFreeImg.setOnClickListener(listener);
		cashCount.setOnClickListener(listener);
		goldCount.setOnClickListener(listener);
		mainRateImg.setOnClickListener(listener);
		mainFreeExpImg.setOnClickListener(listener);
		mainGloryImg.setOnClickListener(listener);
		
		// start the main working thread.
		if (!AppBase.debugMode) {
			new MainWorkerThread(this).start();
		}
		
		// check if apk need to be update.
		if (AppBase.gameSettings != null && AppBase.gameSettings.updateType != 0 && AppBase.gameSettings.updateType > 2
				&& AppBase.gameSettings.updateVersion != null && FormatUtils.isNewVersion(AppBase.gameSettings.updateVersion)) {
			// The upgrade prompt replaces the rest of setup: with updateType above 2 and a newer
			// updateVersion, no refresh timer, bonus, gift or rate button is set up, and
			// refreshStatus is not called here.
			new UpgradeView(this);
		} else {
			// The event notice needs a profile whose level is above zero.
			if (AppBase.eventNotice != null && AppBase.profile != null && AppBase.profile.level > 0) {
				new EventView(this, AppBase.eventNotice);
			}
			// add auto refresh timer; one left by an earlier instance runs that instance's task.
			if (refreshTimer != null) {
				// A cancelled java.util.Timer cannot be rescheduled, so a fresh Timer is always
				// created after cancelling the old one.
				refreshTimer.cancel();
			}
			refreshTimer = new Timer();
			// The first tick comes after one second, then one every second for as long as the
			// timer lives.
			refreshTimer.schedule(refreshTask, 1000, 1000);			
	
			// show daily login bonus.
			if (AppBase.dailyLoginInfo != null) {
				new DailyLoginBonusView(this, AppBase.dailyLoginInfo);
			}
			// need to show gift pack button?
			if (AppBase.gameSettings == null || AppBase.gameSettings.freeGiftEnabled) {
				// mainFreeAnim is assigned only on this path, taken when settings are missing or
				// the free gift is enabled, and showFreeButton depends on it.
				mainFreeAnim = (AnimationDrawable) mainFreeImg.getBackground();
				// Runs FreeButtonShowRunnable 500 ms later on the main thread's queue instead of
				// during onCreate.
				mainFreeImg.postDelayed(new FreeButtonShowRunnable(this), 500);
				mainFreeImg.setVisibility(View.VISIBLE);
			} else {
				mainFreeImg.setVisibility(View.INVISIBLE);
			}
			// The inner condition requires level 3 or higher and rateState 0, and it reads
			// AppBase.profile without a null check, so the profile must exist here.
			if (mainRateImg != null) {
				// reached level 3.
				if (mainRateImg != null && AppBase.profile.level >= 3 && AppBase.profile.rateState == 0) {
					mainRateImg.setVisibility(View.VISIBLE);
					mainRateAnim = (AnimationDrawable) mainRateImg.getBackground();
					// Starting the rate animation is posted, so it runs after onCreate returns
					// rather than inline.
					mainRateImg.post(new RateAnimStartRunnable(this));
				} else {
					mainRateImg.setVisibility(View.GONE);
				}
			}
			refreshStatus();
		}
	}
	
	@Override    
    protected void onStart() {
      super.onStart();
      // Each onStart opens an analytics session with a key string; onStop ends it with
      // onEndSession.
      FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
    }

	@Override
    protected void onStop() {
      super.onStop();
      FlurryAgent.onEndSession(this);
    }
	
	@Override
	public final void onBackKey() {
		if (currentView != null) {
			// A dialog whose canClose is false stays open and stays current; the back press is
			// only logged.
			if (currentView.canClose) {
				currentView.close();
				// Once currentView is cleared, the next back press offers to quit unless another
				// dialog has been shown.
				currentView = null;
			} else {
				Logger.info(TAG, "cannt goback. canClose=" + currentView.canClose);
			}
		} else {
			// With no dialog current, a Yes/No confirmation built from string resources is shown,
			// each button getting a listener holding this activity.
			new AlertDialog.Builder(this)
			.setTitle(getResources().getString(R.string.quit_game))
			.setPositiveButton(getResources().getString(R.string.yes), new ConfirmDialogClickListener(this))
			.setNegativeButton(getResources().getString(R.string.no), new DismissDialogClickListener(this)).create().show();
		}
	}

	/**
	 * Needs mainFreeAnim, which onCreate sets only on the free-gift path; if the animation is
	 * already running, the call does nothing.
	 */
	public final void showFreeButton() {
		if (!mainFreeAnim.isRunning()) {
			mainFreeAnim.start();
			mainFreeImg.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Safe to call repeatedly: a pending level-up plays once because level is raised to
	 * pendingLevel, while the guide checks run on every call.
	 */
	public final void refreshStatus() {
		cashCount.setText(FormatUtils.formatCount(AppBase.profile.cash));
		goldCount.setText(String.valueOf(AppBase.profile.gold));
		// With pendingLevel above level, for example 5 over 4, this shows the level-up view for 5,
		// copies the pending exp values, resets UnitCache and requests the mission tabs again.
		if (AppBase.profile.pendingLevel > AppBase.profile.level) {
			new LevelUpView(this, AppBase.profile.pendingLevel, null);
			AppBase.profile.level = AppBase.profile.pendingLevel;
			AppBase.profile.levelExp = AppBase.profile.pendingLevelExp;
			AppBase.profile.levelBaseExp = AppBase.profile.pendingLevelBaseExp;
			UnitCache.reset();
			GameApi.getInstance().getMissionTabs(new MainTabListRequest(this, this));
		}
		refreshLevelBar();
		refreshResourceBars();
		// With both skill points and new messages, tip1 shows the points animation and tip2 the
		// news; with only one of them, tip1 shows it and tip2 is hidden.
		if (AppBase.newMessageCount > 0 && AppBase.profile.skillPoints > 0) {
			newTip1Img.setVisibility(View.VISIBLE);
			newTip1Img.setBackgroundResource(R.anim.anmi_newponits);
			newTip1Img.post(new MainFlagAnimRunnable(this));
			newTip2Img.setVisibility(View.VISIBLE);
			newTip2Img.setBackgroundResource(R.anim.anmi_main_news);
			newTip2Img.post(new NewTip2ImgAnimRunnable(this));
		} else if (AppBase.profile.skillPoints > 0) {
			newTip1Img.setVisibility(View.VISIBLE);
			newTip1Img.setBackgroundResource(R.anim.anmi_newponits);
			newTip1Img.post(new NewTip1ImgAnimRunnable(this));
			newTip2Img.setVisibility(View.INVISIBLE);
		} else if (AppBase.newMessageCount > 0) {
			newTip1Img.setVisibility(View.VISIBLE);
			newTip1Img.setBackgroundResource(R.anim.anmi_main_news);
			newTip1Img.post(new NewTip1ImgAnimTask(this));
			newTip2Img.setVisibility(View.INVISIBLE);
		} else {
			newTip1Img.setVisibility(View.INVISIBLE);
			newTip2Img.setVisibility(View.INVISIBLE);
		}
		
		// mission guide.
		if (AppBase.profile.level == 1) {
			// At level 1, every refresh points the guide at the mission button and sets guide step
			// 1; offsets are dip values converted to pixels.
			this.showAt(mainMissionImg, 
				DisplayUtil.dipToPx(this, 10.0F), 
				DisplayUtil.dipToPx(this, 20.0F),
				new ShowMissionGuideCallback(this));
			AppBase.instance.setGuideStep(1);
		}
		
		// skills tab.
		if (AppBase.profile.level == 2 && AppBase.profile.skillPoints > 0) {
			// Level 2 with unspent skill points points the guide at the tip1 image and sets step
			// 2.
			this.showAt(newTip1Img, 
				DisplayUtil.dipToPx(this, 4.0F), 
				DisplayUtil.dipToPx(this, 6.0F), 
				new ShowSkillsGuideCallback(this));
			AppBase.instance.setGuideStep(2);
		}
		
		// show rivals.
		if (AppBase.instance.getGuideStep() == 3) {
			// The rivals guide depends only on guide step 3, not on the player's level.
			this.showAt(mainRivalsImg, 
			DisplayUtil.dipToPx(this, 50.0F), 
			DisplayUtil.dipToPx(this, 8.0F),
			new ShowRivalsGuideCallback(this));
		}
	}
	
	/**
	 * Progress is an integer percent, so exp 150 of levelExp 400 gives 100*150/400 = 37. A
	 * levelExp of zero or less shows exp alone with a full bar and avoids dividing by zero.
	 */
	public final void refreshLevelBar() {
		if (AppBase.profile.levelExp <= 0) {
			expValue.setText(new StringBuilder().append(AppBase.profile.exp).toString());
			expBar.setProgress(100);
		} else {
			expValue.setText(new StringBuilder().append(AppBase.profile.exp)
					.append("/").append(AppBase.profile.levelExp).toString());
			expBar.setProgress(100*AppBase.profile.exp/AppBase.profile.levelExp);
		}
		levelText.setText(String.valueOf(AppBase.profile.level));
	}
	
	/**
	 * Each bar is an integer percent of its maximum, for example hp 45 of 60 gives 4500/60 = 75;
	 * maxHp, maxEnergy and maxStamina must be nonzero or the division throws.
	 */
	public final void refreshResourceBars() {
		hpValue.setText(new StringBuilder().append(AppBase.profile.hp)
		.append("/").append(AppBase.profile.maxHp).toString());
		hpBar.setProgress(AppBase.profile.hp*100/AppBase.profile.maxHp);
		// A countdown at zero or below restarts from the recovery time in the settings, so
		// settings must not be null here.
		if (AppBase.profile.hpCountdown <= 0) {
			AppBase.profile.hpCountdown = AppBase.gameSettings.hpRecoveryTime;
		}
		// This method only resets countdowns that reached zero; it never decrements them.
		hpResumeTime.setText(FormatUtils.formatDuration(AppBase.profile.hpCountdown));
		
		energyValue.setText(new StringBuilder().append(AppBase.profile.energy)
		.append("/").append(AppBase.profile.maxEnergy).toString());
		energyBar.setProgress(AppBase.profile.energy*100/AppBase.profile.maxEnergy);
		// Energy and stamina countdowns restart the same way, each from its own recovery time.
		if (AppBase.profile.energyCountdown <= 0) {
			AppBase.profile.energyCountdown = AppBase.gameSettings.energyRecoveryTime;
		}
		energyResumeTime.setText(FormatUtils.formatDuration(AppBase.profile.energyCountdown));
		
		staminaValue.setText(new StringBuilder().append(AppBase.profile.stamina)
		.append("/").append(AppBase.profile.maxStamina).toString());
		staminaBar.setProgress(AppBase.profile.stamina*100/AppBase.profile.maxStamina);
		if (AppBase.profile.staminaCountdown <= 0) {
			AppBase.profile.staminaCountdown = AppBase.gameSettings.staminaRecoveryTime;
		}
		staminaResumeTime.setText(FormatUtils.formatDuration(AppBase.profile.staminaCountdown));
	}
	
	/**
	 * Shows the same recoverMinutes value on all three timers, so 5 becomes 5:00, ignoring the
	 * per-resource countdowns; gameSettings must not be null.
	 */
	public final void refreshResumeTimes() {
		hpResumeTime.setText(AppBase.gameSettings.recoverMinutes
			+ ":00");
		energyResumeTime.setText(AppBase.gameSettings.recoverMinutes
			+ ":00");
		staminaResumeTime.setText(AppBase.gameSettings.recoverMinutes
			+ ":00");
	}

	/**
	 * Each show method below follows one pattern: build the dialog on the first call, keep it in
	 * its field, show it, and make it currentView so the back key closes it.
	 */
	public final void showGloryView() {
		if (gloryDialog == null) {
			gloryDialog = new GloryDialog(this);
		}
		gloryDialog.show();
		currentView = gloryDialog;
	}
	
	public final void showRivalsView() {
		if (rivalsDialog == null) {
			rivalsDialog = new RivalsDialog(this);
		}
		rivalsDialog.show();
		currentView = rivalsDialog;
	}
	
	public final void showBattlefieldView() {
		if (battleFieldDialog == null) {
			battleFieldDialog = new BattleFieldDialog(this);
		}
		battleFieldDialog.show();
		currentView = battleFieldDialog;
	}
	
	public final void showSanctionsView() {
		if (sanctionsDialogView == null) {
			sanctionsDialogView = new SanctionsDialogView(this);
		}
		sanctionsDialogView.show();
		currentView = sanctionsDialogView;
	}
	
	public final void showArsenalView() {
		if (arsenalDialogView == null) {
			arsenalDialogView = new ArsenalDialogView(this);
		}
		arsenalDialogView.show();
		currentView = arsenalDialogView;
	}
	
	public final void showStoreView() {
		if (storeDialogView == null) {
			storeDialogView = new StoreDialogView(this);
		}
		storeDialogView.show();
		currentView = storeDialogView;
	}
	
	public final void showVaultView() {
		if (vaultDialogView == null) {
			vaultDialogView = new VaultDialogView(this);
		}
		vaultDialogView.show();
		currentView = vaultDialogView;
	}
	
	public final void showSocialView() {
		if (socialDialogView == null) {
			socialDialogView = new SocialDialogView(this);
		}
		// Unlike the other dialogs, the social view resets its tab every time it opens.
		socialDialogView.resetTab();
		socialDialogView.show();
		currentView = socialDialogView;
	}
	
	public final void showSettingView() {
		if (settingDialogView == null) {
			settingDialogView = new SettingDialogView(this);
		}
		settingDialogView.show();
		currentView = settingDialogView;
	}
	
	public final void showCommandoView() {
		if (commandoDialog == null) {
			commandoDialog = new CommandoDialog(this);
		}
		commandoDialog.show();
		currentView = commandoDialog;
	}
	
	public final void showMenuView() {
		if (menuDialogView == null) {
			menuDialogView = new MenuDialogView(this);
		}
		menuDialogView.show();
		currentView = menuDialogView;
	}
	
	public final void showMessageView() {
		if (messageDialogView == null) {
			messageDialogView = new MessageDialogView(this);
		}
		messageDialogView.show();
		currentView = messageDialogView;
	}
	
	public final void showChangeNameAvatarView() {
		if (changeNameAvatarDialog == null) {
			changeNameAvatarDialog = new ChangeNameAvatarDialog(this);
		}
		changeNameAvatarDialog.show();
		currentView = changeNameAvatarDialog;
	}
	
	/**
	 * While the group list is null or empty, this method never opens the dialog; only the first
	 * such call sends a tab request, and later calls do nothing while tabsRequested stays true.
	 */
	public final void showMissionView() {
		if (AppBase.missionGroupList == null
				|| AppBase.missionGroupList.size() == 0) {
			if (!tabsRequested) {
				tabsRequested = true;
				GameApi.getInstance().getMissionTabs(new MainTabListCallback(this));
			}
		} else {
			if (missionDialogView == null) {
				missionDialogView = new MissionDialogView(this);
			}
			missionDialogView.show();
			currentView = missionDialogView;
		}
	}
	
	/**
	 * currentView is not set here, so the back key does not close the help view.
	 */
	public final void showHelpView() {
		if (helpDialogView == null) {
			helpDialogView = new HelpDialogView(this);
		}
		helpDialogView.show();
	}
	
	/**
	 * alertDialog is shared with showMessageDialog, and showNoBoxMessage() resets it before reuse.
	 */
	public final void showBoxGetNoDialog() {
		if (alertDialog == null) {
			alertDialog = new TipView(R.string.box_fri_box_get_no, this);
		}
		alertDialog.showNoBoxMessage();
		ViewUtils.addToWindow(alertDialog);
	}
	
	public final void showProfileOtherView(final int type, final String name) {
		if (profileOtherDialog == null) {
			profileOtherDialog = new ProfileOtherDialog(this);
		}
		// openProfile receives the type and name before each show of the reused dialog.
		profileOtherDialog.openProfile(type, name);
		profileOtherDialog.show();
		currentView = profileOtherDialog;
	}
	
	/** Shown when the player's level is below the one a glory challenge needs. */
	public final void showLevelNotEnough(int level) {
		// The level is passed as the format argument of the btn_challenge string.
		showMessageDialog(getString(R.string.btn_challenge, level));
	}

	public final void showMessageDialog(final String message) {
		if (alertDialog == null) {
			alertDialog = new TipView(message, this);
		}
		// setMessage runs even on the first call, so a reused TipView always shows the latest
		// text; the constructor's message matters only when the view is first built.
		alertDialog.setMessage(message);
		// The TipView is added to the window directly and is not made currentView, so the back key
		// does not close it.
		ViewUtils.addToWindow(alertDialog);
	}
}
