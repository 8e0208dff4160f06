/*
 * Robolectric tests that drive the app from the launcher through the main screen against a
 * GameServer started once per class on the port named by the modernwar.server system property. The
 * helpers poll for answers that arrive asynchronously (await), follow each started intent into the
 * next activity (next, open), read text views, and find views laid over the content root (top,
 * over). send and mainScreen write a named player to the server directly, so most tests begin on a
 * ready main screen. After each test, stopTimer clears the statics shared through MainActivity and
 * AppBase.
 */
package com.misaza.modernwar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrovel.common.net.BaseApiClient;
import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.dialog.ChooseAvatarDialogActivity;
import com.misaza.modernwar.activity.dialog.ChooseCountryDialogActivity;
import com.misaza.modernwar.activity.dialog.WelcomeDialogAcitivity;
import com.misaza.modernwar.app.ApiRequestDelegate;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.GameApi;
import com.misaza.modernwar.app.GameSettings;
import com.misaza.modernwar.model.PlayerProfile;
import com.misaza.modernwar.view.DailyLoginBonusView;
import com.misaza.modernwar.view.dialog.VaultDialogView;
import com.dalrovel.common.view.EventView;
import com.sun.net.httpserver.HttpServer;

import gameserver.GameServer;

import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.function.Consumer;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	static GameServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		// The property must be set: new URL(null) throws MalformedURLException, and then no test
		// in the class runs.
		server = GameServer.start(new URL(System.getProperty("modernwar.server")).getPort());
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@After
	public void stopTimer() {
		// The timer is static, so a task left scheduled would keep ticking into the next test. It
		// is cancelled and nulled, and the game flag and rival list are cleared with it.
		if (MainActivity.refreshTimer != null) MainActivity.refreshTimer.cancel();
		MainActivity.refreshTimer = null;
		MainActivity.gameActive = false;
		AppBase.rivalList = null;
	}

	// Answers come on the client's thread and are posted to the main looper.
	static <T> T await(Supplier<T> value) throws Exception {
		// Polls up to 200 times with a 50 ms sleep each, about 10 s in all. Each round idles the
		// main looper so that callbacks posted from the client thread run. It returns null if the
		// supplier never gives a value, so the caller's assertion fails or it gets a
		// NullPointerException.
		T v = null;
		for (int i = 0; i < 200 && (v = value.get()) == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return v;
	}

	static Intent next(Activity a) throws Exception {
		// getNextStartedActivity takes the intent off the queue and gives null until the activity
		// has started one, so await keeps asking until the asynchronous start happens.
		return await(() -> shadowOf(a).getNextStartedActivity());
	}

	static <T extends Activity> T open(Class<T> cls, Intent intent) {
		// Checking the target class first makes a wrong screen fail as a plain class-name mismatch
		// rather than as a later cast or lookup error.
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	// The view laid over the window last.
	static View top(Activity a) {
		ViewGroup content = (ViewGroup) a.findViewById(android.R.id.content);
		// An empty content root gives index -1, and ViewGroup.getChildAt returns null for an index
		// out of range.
		return content.getChildAt(content.getChildCount() - 1);
	}

	// The view of the given class laid over the window, or null.
	static <T extends View> T over(Activity a, Class<T> cls) {
		ViewGroup content = (ViewGroup) a.findViewById(android.R.id.content);
		// Returns the first match in child order, which is the earliest one laid over the window.
		for (int i = 0; i < content.getChildCount(); i++)
			if (cls.isInstance(content.getChildAt(i))) return cls.cast(content.getChildAt(i));
		return null;
	}

	// Sends a request straight to the server and waits for the answer (setting up only).
	static void send(Consumer<ApiRequestDelegate> request) throws Exception {
		// A one-element array lets the anonymous delegate change a flag captured from the method.
		// onFailure leaves the flag false, so a failed request makes send return only after
		// await's roughly 10 s of polling runs out, with no assertion.
		boolean[] done = { false };
		request.accept(new ApiRequestDelegate() {
			@Override
			public void onSuccess() {
				done[0] = true;
			}

			@Override
			public void onFailure() {
			}
		});
		// await waits for a non-null value, so the array itself is handed back as a token once the
		// flag turns true.
		await(() -> done[0] ? done : null);
	}

	// A device whose player already has a name on the server: the launcher opens the main screen.
	static MainActivity mainScreen(int playerId) throws Exception {
		// The id and name are pushed to the server before the launcher starts, so the server
		// already knows a named player and open's class check expects MainActivity to come next.
		AppBase.instance.setPlayerId(playerId);
		AppBase.profile = new PlayerProfile();
		AppBase.profile.name = "Player " + playerId;
		send(d -> GameApi.getInstance().updatePlayerInfo(d));
		MainActivity main = open(MainActivity.class, next(Robolectric.buildActivity(StartActivity.class).setup().get()));
		// The start lays the day's login bonus and the event notice over the screen: closed first.
		View bonus = over(main, DailyLoginBonusView.class);
		// The bonus appears only on the day's first start as a named player, so it may be absent.
		// The event notice is expected every time, and a missing one ends in a
		// NullPointerException here.
		if (bonus != null) bonus.findViewById(R.id.close_img).performClick();
		over(main, EventView.class).findViewById(R.id.close_btn).performClick();
		return main;
	}

	@Test
	public void newPlayerWalksFromTheLauncherToTheMainScreen() throws Exception {
		// A fresh launcher with no player registers a new id, checked to be positive, and opens
		// the country choice.
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		ChooseCountryDialogActivity country = open(ChooseCountryDialogActivity.class, next(start));
		int id = AppBase.instance.getPlayerId();
		assertTrue(id > 0);
		EditText name = (EditText) country.findViewById(R.id.name_edit);
		// "abc" is rejected with the length tip. " Commander " passes the length check but fails
		// because no country is chosen yet. Later the server gives the name back trimmed.
		name.setText("abc");
		country.findViewById(R.id.sure_btn).performClick();
		assertEquals(country.getString(R.string.guide_name_length_tip), ShadowToast.getTextOfLatestToast());
		name.setText(" Commander ");
		country.findViewById(R.id.sure_btn).performClick();
		assertEquals(country.getString(R.string.guide_not_choose_country_tip), ShadowToast.getTextOfLatestToast());
		// Views 3 and 5 are picked directly by id, and the same numbers come back later as
		// nationId 3 and avatarId 5.
		country.findViewById(3).performClick();
		country.findViewById(R.id.sure_btn).performClick();
		ChooseAvatarDialogActivity avatar = open(ChooseAvatarDialogActivity.class, next(country));
		avatar.findViewById(5).performClick();
		avatar.findViewById(R.id.sure_btn).performClick();
		WelcomeDialogAcitivity welcome = open(WelcomeDialogAcitivity.class, next(avatar));
		assertEquals(welcome.getString(R.string.welcome_content), text(welcome, R.id.welcome_cnt));
		welcome.findViewById(R.id.start_btn).performClick();
		MainActivity main = open(MainActivity.class, next(welcome));
		// The starting values as the server sends them: level 1, gold 100 and full hp of 100. The
		// first screen shows the event notice but no login bonus.
		assertEquals("1", text(main, R.id.level));
		assertEquals("100", text(main, R.id.gold_count));
		assertEquals("100/100", text(main, R.id.hp_value));
		assertNotNull(over(main, EventView.class));
		assertNull(over(main, DailyLoginBonusView.class));
		// The same device again: the server now knows the name, flag and avatar, and the day's
		// first start as a named player brings the login bonus, already in the cash.
		AppBase.profile = null;
		main = open(MainActivity.class, next(Robolectric.buildActivity(StartActivity.class).setup().get()));
		assertEquals(id, AppBase.profile.playerId);
		assertEquals("Commander", AppBase.profile.name);
		assertEquals(3, AppBase.profile.nationId);
		assertEquals(5, AppBase.profile.avatarId);
		// The cash is shown with a grouping separator, so 5500 reads as "5,500".
		assertEquals("5,500", text(main, R.id.cash_count));
		assertEquals("20/20", text(main, R.id.energy_value));
		View bonus = over(main, DailyLoginBonusView.class);
		assertEquals(main.getString(R.string.daily_login_you_get_cash, "500"), text(bonus, R.id.reword_tip));
		assertEquals(7, ((ViewGroup) bonus.findViewById(R.id.contents_layout)).getChildCount());
		bonus.findViewById(R.id.close_img).performClick();
		// Closing the bonus both removes its view and clears AppBase.dailyLoginInfo.
		assertNull(bonus.getParent());
		assertNull(AppBase.dailyLoginInfo);
		View event = over(main, EventView.class);
		assertEquals("Weekend Offensive", text(event, R.id.title));
		assertEquals(2, ((ViewGroup) event.findViewById(R.id.rewards_list)).getChildCount());
		event.findViewById(R.id.close_btn).performClick();
		assertNull(event.getParent());
		// A second start that day brings no bonus.
		main = open(MainActivity.class, next(Robolectric.buildActivity(StartActivity.class).setup().get()));
		assertEquals("5,500", text(main, R.id.cash_count));
		assertNull(over(main, DailyLoginBonusView.class));
	}

	@Test
	public void unreachableServerShowsTheServerError() throws Exception {
		String url = BaseApiClient.defaultUrl;
		// Nothing listens on loopback port 1, so the connection is refused. The backup address is
		// set as well, so there is no working address to fall back to.
		BaseApiClient.defaultUrl = BaseApiClient.backupUrl = "http://127.0.0.1:1";
		try {
			StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
			assertEquals(start.getString(R.string.common_server_error), await(ShadowToast::getTextOfLatestToast));
			// After the error the launcher starts no other activity.
			assertNull(shadowOf(start).getNextStartedActivity());
		} finally {
			// Only defaultUrl was saved. baseUrl is restored from it, and jsonUrl is rebuilt as
			// that url plus "/json".
			BaseApiClient.defaultUrl = BaseApiClient.backupUrl = BaseApiClient.baseUrl = url;
			BaseApiClient.jsonUrl = url + "/json";
		}
	}

	@Test
	public void theTimerCountsDownAndRecoversABar() throws Exception {
		MainActivity main = mainScreen(1502);
		// mainScreen left a scheduled timer behind, so its presence shows the main screen starts
		// one.
		assertNotNull(MainActivity.refreshTimer);
		// A main screen made again runs its own task on the timer.
		assertTrue(Robolectric.buildActivity(MainActivity.class).setup().get().refreshTask.cancel());
		// The timer is stopped so that only the manual run() calls below change the profile.
		MainActivity.refreshTimer.cancel();
		AppBase.profile.hp = 99;
		// With a countdown of 2, the first tick leaves 1, shown as "00:01", and hp stays at 99.
		// The second tick reaches the end, raises hp to 100 and resets the countdown to
		// hpRecoveryTime. Stamina 9 is shown as "9/10" throughout.
		AppBase.profile.hpCountdown = 2;
		AppBase.profile.stamina = 9;
		main.refreshTask.run();
		// The tick posts its view updates to the main looper, and they only appear on screen after
		// the looper is idled.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("00:01", text(main, R.id.hp_resume_time));
		assertEquals("99/100", text(main, R.id.hp_value));
		main.refreshTask.run();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("100/100", text(main, R.id.hp_value));
		assertEquals("9/10", text(main, R.id.stamina_value));
		assertEquals(AppBase.gameSettings.hpRecoveryTime, AppBase.profile.hpCountdown);
		// Before the settings arrive a tick leaves the bars alone.
		GameSettings settings = AppBase.gameSettings;
		// With no settings the tick must leave the bars alone and not throw. The settings are
		// restored in finally so later tests still have them.
		AppBase.gameSettings = null;
		try {
			main.refreshTask.run();
		} finally {
			AppBase.gameSettings = settings;
		}
	}

	@Test
	public void tappingAnEnergyBarBelowItsMaximumRefillsForGold() throws Exception {
		MainActivity main = mainScreen(1503);
		// Energy 5 is below its maximum of 20, so tapping the bar offers a refill. It costs 10
		// gold, which takes 100 down to 90 and fills energy to "20/20".
		AppBase.profile.energy = 5;
		main.findViewById(R.id.energy_pbar_img).performClick();
		View fill = main.fillDialog;
		assertNotNull(fill.getParent());
		assertEquals(main.getString(R.string.btn_fill_full_gold_price, 10), ((TextView) fill.findViewById(R.id.fill_btn)).getText().toString());
		fill.findViewById(R.id.fill_btn).performClick();
		// The dialog is removed only after the server answers, so waiting for it to detach means
		// the answer has been applied.
		await(() -> fill.getParent() == null ? fill : null);
		assertEquals("90", text(main, R.id.gold_count));
		assertEquals("20/20", text(main, R.id.energy_value));
	}

	@Test
	public void aDeadPlayerRevivesForGoldOrIsAskedForMore() throws Exception {
		MainActivity main = mainScreen(1505);
		// Four fights lost to a stronger rival take the hp to 0; the next fight asked for answers
		// that the player is dead, and the death view counts down from the server's seconds.
		for (int i = 0; i < 4; i++) send(d -> GameApi.getInstance().attackPlayer(d, 2003, 1));
		ListView rivals = RivalsBattleJobTest.rivals(main);
		rivals.getAdapter().getView(0, null, rivals).findViewById(R.id.attack_btn).performClick();
		View death = await(() -> main.deathDialog);
		assertEquals(3, AppBase.profile.status);
		assertTrue(AppBase.profile.reviveSeconds > 60);
		// The minute field stays empty until the countdown first draws, so the test waits for text
		// before comparing it.
		assertEquals("01", await(() -> text(death, R.id.time_minute).isEmpty() ? null : text(death, R.id.time_minute)));
		assertNull(shadowOf(main).getNextStartedActivity());
		// Gold 5 is below the revive price of 10. The tap therefore opens goldLessDialog, showing
		// need 10 and have 5, and the death view stays open.
		AppBase.profile.gold = 5;
		assertEquals("10", ((TextView) death.findViewById(R.id.revive_price)).getText().toString());
		death.findViewById(R.id.revive_now_btn).performClick();
		assertEquals("10", ((TextView) main.goldLessDialog.findViewById(R.id.need_count)).getText().toString());
		assertEquals("5", ((TextView) main.goldLessDialog.findViewById(R.id.have_count)).getText().toString());
		// With 100 gold the revive succeeds: gold falls to 90, hp is full again and status goes
		// back to 0.
		AppBase.profile.gold = 100;
		death.findViewById(R.id.revive_now_btn).performClick();
		assertEquals(main.getString(R.string.death_revive_succ), await(ShadowToast::getTextOfLatestToast));
		assertNull(death.getParent());
		assertEquals("90", text(main, R.id.gold_count));
		assertEquals("100/100", text(main, R.id.hp_value));
		assertEquals(0, AppBase.profile.status);
	}

	@Test
	public void backClosesTheOpenViewThenQuitsAndLogsOut() throws Exception {
		MainActivity main = mainScreen(1504);
		// The first back press closes the vault that is set as currentView. The second, with
		// nothing open, shows the quit AlertDialog.
		main.findViewById(R.id.main_vault_img).performClick();
		View vault = main.currentView;
		assertTrue(vault instanceof VaultDialogView);
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertNull(main.currentView);
		assertNull(vault.getParent());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		AlertDialog quit = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// A non-null list is set so that quitting can be seen clearing it at the end.
		AppBase.missionGroupList = new ArrayList();
		// An HttpServer on port 0 takes a free port and records the path of the last request. It
		// answers 200 with -1, which means no response body.
		HttpServer recorder = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		String[] path = { null };
		recorder.createContext("/", x -> {
			path[0] = x.getRequestURI().getPath();
			x.sendResponseHeaders(200, -1);
			x.close();
		});
		recorder.start();
		String url = BaseApiClient.jsonUrl;
		try {
			// Only jsonUrl is redirected, so the logout call reaches the recorder. The path ends
			// with the player id 1504.
			BaseApiClient.jsonUrl = "http://127.0.0.1:" + recorder.getAddress().getPort() + "/json";
			quit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			assertEquals("/json/player/logout/1504", await(() -> path[0]));
		} finally {
			BaseApiClient.jsonUrl = url;
			recorder.stop(0);
		}
		// After quitting, the activity is finishing and the timer, the MainActivity instance and
		// missionGroupList are all cleared.
		assertTrue(main.isFinishing());
		assertNull(MainActivity.refreshTimer);
		assertNull(MainActivity.instance);
		assertNull(AppBase.missionGroupList);
	}
}
