/*
 * Robolectric tests of the main menu, settings, help, vault, comments and the player's own profile
 * against the shared test server. Most steps go through tap, which clicks a view, idles the main
 * looper 400 ms so that a dialog can slide in, then waits until no ProcessingView is left anywhere
 * in the window before returning main.currentView. Assertions after a tap therefore see the state
 * after the server has answered. setUp fixes the skill-point and rename prices at 10 gold and the
 * skill-point amount at 1, so the gold sums in the tests are known, and clears the cached
 * comments.
 */
package com.misaza.modernwar.activity;

import static com.misaza.modernwar.activity.StartTest.await;
import static com.misaza.modernwar.activity.StartTest.mainScreen;
import static com.misaza.modernwar.activity.StartTest.next;
import static com.misaza.modernwar.activity.StartTest.open;
import static com.misaza.modernwar.activity.StartTest.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;
import com.dalrovel.common.view.ProcessingView;
import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.dialog.*;
import com.misaza.modernwar.app.ApiRequestDelegate;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.GameApi;
import com.misaza.modernwar.view.SimpleTipView;
import com.misaza.modernwar.view.dialog.*;
import java.time.Duration;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileVaultMenuJobTest {
	/**
	 * Main screen of the current test, set by mainScreen or profile; tap reads its window and
	 * currentView.
	 */
	MainActivity main;

	@BeforeClass public static void startServer() throws Exception { StartTest.startServer(); }

	@AfterClass public static void stopServer() { StartTest.stopServer(); }

	@Before public void setUp() {
		// Every media source reports a length of 1000 ms and no preparation delay, so the shadow
		// MediaPlayer has info for any sound or music the screens load.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		AppBase.commentList = null;
		// With 100 gold, one skill point or a rename costs 10 and leaves 90.
		AppBase.gameSettings.buySkillPointsPrice = AppBase.gameSettings.renamePrice = 10;
		AppBase.gameSettings.buySkillPointsAmount = 1;
	}

	@After public void stopTimer() { new StartTest().stopTimer(); }

	// Taps a view, lets the dialog it opens slide in, and waits for the server's answers.
	View tap(View v) throws Exception {
		v.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		// The ProcessingView check covers the whole decor view, not only the current dialog.
		await(() -> busy(main.getWindow().getDecorView()) ? null : main);
		return main.currentView;
	}

	/**
	 * Walks the view tree depth first and gives true at the first ProcessingView; only ViewGroups
	 * are descended, and any other leaf gives false.
	 */
	static boolean busy(View v) {
		if (v instanceof ProcessingView) return true;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			if (busy(((ViewGroup) v).getChildAt(i))) return true;
		return false;
	}

	/**
	 * Same as tap, on a child found by id; a missing id gives null and the click then throws.
	 */
	View tap(View in, int id) throws Exception { return tap(in.findViewById(id)); }

	/**
	 * Compares the latest Robolectric toast with a string resource of the main screen.
	 */
	void toast(int res) { assertEquals(main.getString(res), ShadowToast.getTextOfLatestToast()); }

	/**
	 * Signs in as the given player and opens the own-profile dialog through the experience bar.
	 */
	ProfileDialogView profile(int playerId) throws Exception {
		main = mainScreen(playerId);
		return (ProfileDialogView) tap(main.findViewById(R.id.exp_pbar_img));
	}

	@Test
	public void menuEntriesOpenTheirViews() throws Exception {
		main = mainScreen(1701);
		View menu = tap(main.findViewById(R.id.main_menu_img));
		// The menu dialog stays attached while its entries open other views on top.
		assertNotNull(main.menuDialogView.getParent());
		assertTrue(tap(menu, R.id.menu_profile_img) instanceof ProfileDialogView);
		assertTrue(tap(menu, R.id.menu_setting_img) instanceof SettingDialogView);
		tap(menu, R.id.menu_help_img);
		assertNotNull(main.helpDialogView.getParent());
		// Reset before the add-funds entry, which then starts GoldsDialogActivity, as the started
		// intent shows.
		GoldsDialogActivity.isPaying = false;
		tap(menu, R.id.menu_addfund_img);
		assertEquals(GoldsDialogActivity.class.getName(), next(main).getComponent().getClassName());
	}

	@Test
	public void settingSwitchesAreKeptInPreferences() throws Exception {
		main = mainScreen(1702);
		View settings = tap(tap(main.findViewById(R.id.main_menu_img)), R.id.menu_setting_img);
		SharedPreferences prefs = AppBase.instance.preferences;
		tap(settings, R.id.sound_fx_togglebtn);
		tap(settings, R.id.music_togglebtn);
		// After one tap each, both switches read off and both preference keys hold false.
		assertFalse(((ToggleButton) settings.findViewById(R.id.sound_fx_togglebtn)).isChecked());
		assertFalse(prefs.getBoolean("soundEnable", true) || prefs.getBoolean("bkgMusicEnable", true));
		// The next start reads them back.
		AppBase.soundEnabled = AppBase.musicEnabled = true;
		// onCreate reloads the flags from the preferences, overwriting the true values set just
		// before.
		AppBase.instance.onCreate();
		assertFalse(AppBase.soundEnabled || AppBase.musicEnabled);
		// A third tap turns music back on, in memory and in the preferences.
		tap(settings, R.id.music_togglebtn);
		assertTrue(AppBase.musicEnabled && prefs.getBoolean("bkgMusicEnable", false));
	}

	@Test
	public void menuAndSettingActivitiesOpenSettingsOnce() throws Exception {
		main = mainScreen(1703);
		// Reset so that the first click may open the settings activity.
		SettingDialogActivity.isShowing = false;
		MenuDialogActivity menu = Robolectric.buildActivity(MenuDialogActivity.class).setup().get();
		menu.findViewById(R.id.menu_setting_img).performClick();
		// open builds the settings activity from the intent the menu started.
		SettingDialogActivity settings = open(SettingDialogActivity.class, next(menu));
		menu.findViewById(R.id.menu_setting_img).performClick();
		// While settings is showing, a second click starts nothing.
		assertNull(shadowOf(menu).getNextStartedActivity());
		settings.findViewById(R.id.sound_fx_togglebtn).performClick();
		assertFalse(AppBase.instance.preferences.getBoolean("soundEnable", true));
		settings.findViewById(R.id.close_img).performClick();
		// Closing finishes the activity and clears isShowing, so settings can open again.
		assertTrue(settings.isFinishing() && !SettingDialogActivity.isShowing);
	}

	@Test
	public void helpMailsSupportOrShowsTheAddress() throws Exception {
		main = mainScreen(1704);
		tap(tap(main.findViewById(R.id.main_menu_img)), R.id.menu_help_img);
		View help = main.helpDialogView;
		help.findViewById(R.id.contact_support_btn).performClick();
		// The support mail's subject ends with the signed-in player's number, 1704.
		assertTrue(next(main).getStringExtra(Intent.EXTRA_SUBJECT).endsWith("Contact Supports 1704"));
		// From here Robolectric starts only activities that resolve, and nothing resolves the mail
		// intent, so the second click ends with a SimpleTipView as the last child of the help
		// view's parent.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		help.findViewById(R.id.contact_support_btn).performClick();
		ViewGroup root = (ViewGroup) help.getParent();
		assertTrue(root.getChildAt(root.getChildCount() - 1) instanceof SimpleTipView);
	}

	@Test
	public void vaultDepositsAndWithdrawsCashAndRefusesBadAmounts() throws Exception {
		main = mainScreen(1705);
		VaultDialogView vault = (VaultDialogView) tap(main.findViewById(R.id.main_vault_img));
		EditText deposit = (EditText) vault.findViewById(R.id.deposit_amount_count);
		EditText withdraw = (EditText) vault.findViewById(R.id.withdraw_amount_count);
		// The deposit field starts with all the cash on hand, 5500.
		assertEquals("5500", deposit.getText().toString());
		// 9000 is more than the cash, so the deposit is refused with a toast.
		deposit.setText("9000");
		tap(vault, R.id.deposit_btn);
		toast(R.string.vault_error_cash_less);
		deposit.setText("1500");
		// 1500 is banked: the balance reads 1,500 and the cash is 4000.
		tap(vault, R.id.deposit_btn);
		assertEquals("1,500", text(vault, R.id.balance_count));
		withdraw.setText("2000");
		// 2000 is more than the 1,500 balance, and -4 is refused as bad input.
		tap(vault, R.id.withdraw_btn);
		toast(R.string.vault_error_bank_less);
		withdraw.setText("-4");
		tap(vault, R.id.withdraw_btn);
		toast(R.string.vault_input_error);
		withdraw.setText("400");
		// 400 back out: the balance is 1,100 and the cash 4000 + 400 = 4400, shown on the main
		// screen after closing.
		tap(vault, R.id.withdraw_btn);
		assertEquals("1,100", text(vault, R.id.balance_count));
		tap(vault, R.id.close_img);
		assertEquals("4,400", StartTest.text(main, R.id.cash_count));
	}

	@Test
	public void skillPointsAreBoughtSpentAndSentOnClose() throws Exception {
		ProfileDialogView profile = profile(1707);
		// A new player has no wins.
		assertEquals("0", text(profile, R.id.win_count));
		// Tab 2 holds the skill points; buying one at 10 gold gives 5 + 1 = 6 and leaves 100 - 10
		// = 90 gold.
		tap(profile, 2);
		tap(profile, R.id.buy_btn);
		assertEquals("6", text(profile, R.id.skill_ponits_count));
		assertEquals(90, AppBase.profile.gold);
		// 91 is more than the 90 gold left, so the gold-less dialog opens with 91 as its need
		// count.
		AppBase.gameSettings.buySkillPointsPrice = 91;
		tap(profile, R.id.buy_btn);
		assertEquals("91", text(main.goldLessDialog, R.id.need_count));
		// Five plus taps run the points out: the toast reports too few points, one point remains,
		// attack shows 12 and max HP 110.
		for (int id : new int[] { R.id.atk_plus_btn, R.id.max_hp_plus_btn, R.id.atk_plus_btn, R.id.stamina_plus_btn, R.id.stamina_plus_btn })
			tap(profile, id);
		toast(R.string.profile_no_enght_point);
		assertEquals("1", text(profile, R.id.skill_ponits_count));
		assertEquals("12", text(profile, R.id.atk_value));
		assertEquals("110", text(profile, R.id.max_hp_value));
		// Zeroed locally, so the wait below passes only once closing has sent the spent points and
		// the answer has set attack back to 12.
		AppBase.profile.attack = 0;
		tap(profile, R.id.close_img);
		await(() -> AppBase.profile.attack == 12 ? main : null);
		assertEquals(1, AppBase.profile.skillPoints);
	}

	@Test
	public void commentsArePostedAndAnswered() throws Exception {
		// Player 1710 signs in and leaves a comment on player 1709's profile straight through the
		// API.
		mainScreen(1710);
		boolean[] sent = { false };
		GameApi.getInstance().addComment(new ApiRequestDelegate() {
			public void onSuccess() { sent[0] = true; }
			public void onFailure() { }
		}, 1709, "Hello");
		// Waits for the request's onSuccess before switching to player 1709.
		await(() -> sent[0] ? sent : null);
		ProfileDialogView profile = profile(1709);
		// Tab 3 is the comment list; populateItems lays out its rows so getChildAt can read them.
		tap(profile, 3);
		ListView list = (ListView) profile.findViewById(R.id.comment_list_view);
		shadowOf(list).populateItems();
		assertEquals("Hello", text(list.getChildAt(0), R.id.content));
		EditText input = (EditText) profile.findViewById(R.id.content);
		// Posting with an empty field only shows a toast.
		tap(profile, R.id.post_btn);
		toast(R.string.comments_pub_nocontent);
		// Replying to the comment from 1710 puts that player's name in the input hint.
		tap(list.getChildAt(0), R.id.reply_btn);
		assertEquals(main.getString(R.string.comments_tip_reply_to, "Player 1710"), input.getHint().toString());
		// Extra spaces are collapsed and trimmed, so the reply is stored as "Thanks friend"; after
		// posting, the hint returns to the default prompt.
		input.setText("  Thanks   friend ");
		tap(profile, R.id.post_btn);
		assertEquals(main.getString(R.string.comments_type_message), input.getHint().toString());
		shadowOf(list).populateItems();
		assertEquals("Thanks friend", text(list.getChildAt(0), R.id.content));
		// The newest entry is first: the reply shows its reply label, and the earlier comment at
		// index 1 hides it.
		assertEquals(main.getString(R.string.comments_reply_lable), text(list.getChildAt(0), R.id.reply_lable));
		assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.reply_lable).getVisibility());
		assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.reply_lable).getVisibility());
		// A post that is not a reply also goes to the top of the list.
		input.setText("Self note");
		tap(profile, R.id.post_btn);
		shadowOf(list).populateItems();
		assertEquals("Self note", text(list.getChildAt(0), R.id.content));
	}

	@Test
	public void nameAndAvatarChangeForGold() throws Exception {
		ProfileDialogView profile = profile(1711);
		// Tab 2 holds the customize button.
		tap(profile, 2);
		ChangeNameAvatarDialog change = (ChangeNameAvatarDialog) tap(profile, R.id.custumize_btn);
		EditText name = (EditText) change.findViewById(R.id.name_edit);
		// "abc" is refused as too short.
		name.setText("abc");
		tap(change, R.id.buy_btn);
		toast(R.string.guide_name_length_tip);
		// A valid name still needs an avatar; the view with id 7 in the dialog selects one.
		name.setText("General  Lee");
		tap(change, R.id.buy_btn);
		toast(R.string.guide_plz_select_avatar_img);
		tap(change, 7);
		// At 101 the rename costs more than the 100 gold held, so the gold-less dialog opens; at
		// 10 it succeeds, the dialog closes and the name shows with its double space collapsed.
		AppBase.gameSettings.renamePrice = 101;
		tap(change, R.id.buy_btn);
		assertNotNull(main.goldLessDialog.getParent());
		AppBase.gameSettings.renamePrice = 10;
		tap(change, R.id.buy_btn);
		assertNull(change.getParent());
		assertEquals("General Lee", text(profile, R.id.name));
	}

	@Test
	public void profileActivityOpensOnTheTabItIsGiven() throws Exception {
		main = mainScreen(1712);
		// The params array names the tab to open, here 2, which shows the 5 skill points; tab 3
		// then shows the no-comments tip.
		Intent intent = new Intent(main, ProfileDialogActivity.class).putExtra("params", new String[] { "2" });
		ProfileDialogActivity profile = Robolectric.buildActivity(ProfileDialogActivity.class, intent).setup().get();
		assertEquals("5", StartTest.text(profile, R.id.skill_ponits_count));
		profile.findViewById(3).performClick();
		assertEquals(main.getString(R.string.common_no_data_comment), ((TextView) profile.findViewById(R.id.tip_content)).getText().toString());
	}
}
