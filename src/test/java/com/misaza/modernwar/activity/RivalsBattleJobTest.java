/*
 * Robolectric tests of fighting rivals: attacking or capturing from the rivals list, the versus
 * screen PvpActivity with its result card, and visits to captured players' profiles. A fight
 * starts when a rival row's button makes the main screen start PvpActivity; the test builds that
 * activity from the started intent with open. It then idles the main looper so the versus sound
 * and result can run, and leave hands the result code back to MainActivity. The static
 * PvpActivity.isVsShowing is checked to drop back to false after a fight and is reset after every
 * test. Each test signs in as its own player against the shared server.
 */
package com.misaza.modernwar.activity;

import static com.misaza.modernwar.activity.StartTest.await;
import static com.misaza.modernwar.activity.StartTest.mainScreen;
import static com.misaza.modernwar.activity.StartTest.next;
import static com.misaza.modernwar.activity.StartTest.open;
import static com.misaza.modernwar.activity.StartTest.send;
import static com.misaza.modernwar.activity.StartTest.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrovel.common.util.SoundManager;
import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.dialog.ProfileOtherDialogActivity;
import com.misaza.modernwar.activity.dialog.RivalsDialogActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.GameApi;
import com.misaza.modernwar.model.ArmyUnitDetail;
import com.misaza.modernwar.model.Rival;
import com.misaza.modernwar.view.ProfileOtherStatsView;
import com.misaza.modernwar.view.UnitEqpListView;
import com.misaza.modernwar.view.dialog.ProfileOtherDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RivalsBattleJobTest {
	@BeforeClass
	public static void startServer() throws Exception {
		StartTest.startServer();
	}

	@AfterClass
	public static void stopServer() {
		StartTest.stopServer();
	}

	@After
	public void stopTimer() {
		new StartTest().stopTimer();
		// isVsShowing is static, so it is cleared here, or a test that leaves a versus screen open
		// would carry the flag into the next test.
		PvpActivity.isVsShowing = false;
	}

	/**
	 * Advances the main looper's clock by ms, running the tasks and animations due in that time.
	 */
	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	// The rival list of the rivals view, once the server has answered.
	static ListView rivals(MainActivity main) throws Exception {
		main.findViewById(R.id.main_rivals_img).performClick();
		idle(400);
		return await(() -> {
			ListView l = (ListView) main.rivalsDialog.findViewById(R.id.rivals_item_listview);
			// Waits until the adapter holds at least one rival.
			return l != null && l.getAdapter() != null && l.getAdapter().getCount() > 0 ? l : null;
		});
	}

	// Taps a button of a rival row and opens the versus screen it starts.
	static PvpActivity fight(MainActivity main, ListView list, int row, int button) throws Exception {
		// Builds a fresh row view from the adapter and clicks the button in it; row must be within
		// the adapter's count.
		list.getAdapter().getView(row, null, list).findViewById(button).performClick();
		// next gives the intent the main screen started, and open builds PvpActivity from it.
		return open(PvpActivity.class, next(main));
	}

	// Texts next to the gain icons on one side's result card.
	static String gains(PvpActivity pvp, int side) {
		// side is the id of my_flayout or other_flayout, and the card is that layout's first
		// child.
		ViewGroup g = (ViewGroup) ((ViewGroup) pvp.pvpDialog.findViewById(side)).getChildAt(0).findViewById(R.id.gain_lost_llayout);
		StringBuilder s = new StringBuilder();
		// Children alternate icon and text, so only the odd indices 1, 3, 5 are read; three gains
		// give, for example, "5 100 -5".
		for (int i = 1; i < g.getChildCount(); i += 2) s.append(((TextView) g.getChildAt(i)).getText()).append(' ');
		return s.toString().trim();
	}

	// Closes the result and hands the versus screen's result back to the main screen.
	static void leave(MainActivity main, PvpActivity pvp, Intent started) {
		pvp.pvpDialog.findViewById(R.id.close_img).performClick();
		assertTrue(pvp.isFinishing());
		// Delivers the code PvpActivity set to MainActivity's onActivityResult for the intent that
		// started it.
		shadowOf(main).receiveResult(started, shadowOf(pvp).getResultCode(), null);
	}

	@Test
	public void attackingARivalShowsTheVersusScreenItsSoundAndWhatWasWon() throws Exception {
		MainActivity main = mainScreen(1601);
		ListView list = rivals(main);
		list.getAdapter().getView(0, null, list).findViewById(R.id.attack_btn).performClick();
		// Attacking makes the main screen start PvpActivity; open runs it and sets isVsShowing.
		Intent started = next(main);
		PvpActivity pvp = open(PvpActivity.class, started);
		assertTrue(PvpActivity.isVsShowing);
		assertEquals("Player 1601", text(pvp, R.id.my_name));
		assertEquals("Wolf 2001", text(pvp, R.id.other_name));
		assertEquals("LV.2", text(pvp, R.id.other_level));
		// After 1000 ms one of the two versus sounds has played; SoundManager's static soundPool
		// is read by reflection to check it.
		idle(1000);
		Field pool = SoundManager.class.getDeclaredField("soundPool");
		pool.setAccessible(true);
		assertTrue(shadowOf((SoundPool) pool.get(null)).wasResourcePlayed(R.raw.pvp1) || shadowOf((SoundPool) pool.get(null)).wasResourcePlayed(R.raw.pvp2));
		// 600 ms more brings the result: a win, with my gains 5, 100 and -5 and the rival's -100.
		idle(600);
		assertEquals(pvp.getString(R.string.pvp_you_win), pvp.pvpDialog.title.getText().toString());
		assertEquals("5 100 -5", gains(pvp, R.id.my_flayout));
		assertEquals("-100", gains(pvp, R.id.other_flayout));
		assertEquals(View.VISIBLE, pvp.pvpDialog.findViewById(R.id.btn1).getVisibility());
		// A unit row once left empty shows the units it is given next.
		UnitEqpListView units = new UnitEqpListView(pvp, new ArrayList(), true);
		units.setItems(Arrays.asList(new ArmyUnitDetail()), true);
		assertEquals(View.VISIBLE, units.getVisibility());
		// The win took cash from 5500 to 5600 and cost one stamina, leaving 9.
		assertEquals(5600, AppBase.profile.cash);
		assertEquals(9, AppBase.profile.stamina);
		leave(main, pvp, started);
		// After leave, both the versus flag and the stored battle result are cleared.
		assertTrue(!PvpActivity.isVsShowing && AppBase.battleResult == null);
		// The refresh leaves out the rivals shown so far.
		assertNotNull(await(() -> ((Rival) AppBase.rivalList.get(0)).playerId == 2004 ? list : null));
	}

	@Test
	public void aStrongerRivalWinsAndAttackingAgainFightsOnTheSameScreen() throws Exception {
		MainActivity main = mainScreen(1602);
		// Row 2 is the stronger rival; 1600 ms covers the whole fight.
		PvpActivity pvp = fight(main, rivals(main), 2, R.id.attack_btn);
		idle(1600);
		assertEquals(pvp.getString(R.string.pvp_you_lost), pvp.pvpDialog.title.getText().toString());
		// The loss gives my gains as 1, -50 and -25.
		assertEquals("1 -50 -25", gains(pvp, R.id.my_flayout));
		View again = pvp.pvpDialog.findViewById(R.id.btn2);
		assertEquals(pvp.getString(R.string.btn_attack_again), ((TextView) again).getText().toString());
		// Attack again fights on the same PvpActivity: cash goes to 5500 - 50 - 50 = 5400, the
		// card is removed and back within 800 ms, and stamina is 10 - 2 = 8.
		again.performClick();
		await(() -> AppBase.profile.cash == 5400 ? pvp : null);
		assertNull(pvp.pvpDialog.getParent());
		idle(800);
		assertNotNull(pvp.pvpDialog.getParent());
		assertEquals(8, AppBase.profile.stamina);
	}

	@Test
	public void withoutStaminaTheAttackOffersAStaminaRefill() throws Exception {
		MainActivity main = mainScreen(1603);
		// Ten attacks on rival 2001 through the API run the stamina down, so the next attack opens
		// the refill dialog offering 5 and starts no versus screen.
		for (int i = 0; i < 10; i++) send(d -> GameApi.getInstance().attackPlayer(d, 2001, 1));
		ListView list = rivals(main);
		list.getAdapter().getView(0, null, list).findViewById(R.id.attack_btn).performClick();
		await(() -> main.fillDialog != null && main.fillDialog.getParent() != null ? main : null);
		assertEquals("X 5", ((TextView) main.fillDialog.findViewById(R.id.fill_count)).getText().toString());
		assertNull(shadowOf(main).getNextStartedActivity());
		assertTrue(!PvpActivity.isVsShowing && AppBase.battleResult == null);
	}

	@Test
	public void theRivalsActivityListsTheKnownRivalsAndAttacks() throws Exception {
		MainActivity main = mainScreen(1604);
		// Loads the rival list first; the activity then lists the same 3 rivals, and attacking row
		// 1 fights Fox 2002.
		rivals(main);
		RivalsDialogActivity activity = Robolectric.buildActivity(RivalsDialogActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.rivals_item_listview);
		assertEquals(3, list.getAdapter().getCount());
		PvpActivity pvp = fight(main, list, 1, R.id.attack_btn);
		assertEquals("Fox 2002", text(pvp, R.id.other_name));
	}

	// Captures the first rival, who then serves as a commando.
	static void capture(MainActivity main) throws Exception {
		ListView list = rivals(main);
		// Row 0's capture button starts a fight; after 1600 ms it is over and leave returns its
		// result.
		list.getAdapter().getView(0, null, list).findViewById(R.id.capture_btn).performClick();
		Intent started = next(main);
		PvpActivity pvp = open(PvpActivity.class, started);
		idle(1600);
		leave(main, pvp, started);
		// The rivals dialog is closed before the commandos view is opened from the main screen.
		main.rivalsDialog.close();
	}

	// Opens the commandos view and visits the commando in the third cell of the first row.
	static ProfileOtherDialog visit(MainActivity main) throws Exception {
		main.findViewById(R.id.main_commandos_img).performClick();
		idle(400);
		ListView rows = await(() -> (ListView) main.commandoDialog.findViewById(R.id.command_line_listview));
		View cell = ((ViewGroup) rows.getAdapter().getView(0, null, rows)).getChildAt(2);
		// Clicks the cell's content, then its visit button, which loads the other player's
		// profile; await returns once playerInfo is set.
		cell.findViewById(R.id.content_flayout).performClick();
		cell.findViewById(R.id.visit_btn).performClick();
		idle(400);
		return await(() -> main.profileOtherDialog.playerInfo != null ? main.profileOtherDialog : null);
	}

	@Test
	public void aCapturedRivalsProfileShowsStatsAndComments() throws Exception {
		MainActivity main = mainScreen(1605);
		capture(main);
		ProfileOtherDialog profile = visit(main);
		// Wolf 2001, level 2, is the rival captured from row 0.
		assertEquals("Wolf 2001", profile.title.getText().toString());
		assertEquals("2", ((TextView) profile.findViewById(R.id.level)).getText().toString());
		TextView oper = (TextView) profile.findViewById(R.id.oper_btn);
		assertEquals(main.getString(R.string.btn_add_to_sanctions), oper.getText().toString());
		// The sanctions button puts a place_sanction_btn on the main screen.
		oper.performClick();
		assertNotNull(main.findViewById(R.id.place_sanction_btn));
		((ViewGroup) profile.findViewById(R.id.tab_llayout)).getChildAt(1).performClick();
		// The comments tab starts with its no-data tip; posting "Good fight" gives a list of one.
		TextView tip = await(() -> (TextView) profile.findViewById(R.id.tip_content));
		assertEquals(main.getString(R.string.common_no_data_othercomment), tip.getText().toString());
		((TextView) profile.findViewById(R.id.content)).setText("Good fight");
		profile.findViewById(R.id.post_btn).performClick();
		ListView comments = await(() -> {
			ListView l = (ListView) profile.findViewById(R.id.comment_list_view);
			return l != null && l.getAdapter() != null ? l : null;
		});
		assertEquals(1, comments.getAdapter().getCount());
	}

	@Test
	public void anAllysProfileOpensTheirBox() throws Exception {
		MainActivity main = mainScreen(1606);
		capture(main);
		// Accepting 2001 as a friend through the API makes the visited profile an ally's: the
		// action button is hidden and the box can be opened.
		send(d -> GameApi.getInstance().acceptFriend(d, 2001));
		ProfileOtherDialog profile = visit(main);
		assertEquals(View.GONE, profile.findViewById(R.id.oper_btn).getVisibility());
		profile.findViewById(R.id.open_treasure_btn).performClick();
		await(() -> main.alertDialog);
		// Opening the box gives 100 cash, named in the alert, and shows the countdown row.
		assertEquals(main.getString(R.string.box_fri_box_succ_frihome, "100 cash", "Wolf 2001"),
				((TextView) main.alertDialog.findViewById(R.id.tip_conent)).getText().toString());
		assertEquals(View.VISIBLE, profile.findViewById(R.id.treatrue_time_llayout).getVisibility());
		// A stopped countdown starts again for the same box.
		ProfileOtherStatsView stats = (ProfileOtherStatsView) profile.contentLayout.getChildAt(0);
		// No assertion follows: these calls only have to run without an exception.
		stats.stopCountdown();
		stats.setProfile(profile.playerInfo);
		stats.stopCountdown();
	}

	@Test
	public void theOtherProfileActivityShowsTheGivenPlayer() throws Exception {
		mainScreen(1607);
		// The second param, Hawk 7, becomes the title; the activity first shows the no-comments
		// tip, and tab 0 shows the name in its stats.
		Intent intent = new Intent().putExtra("params", new String[] { "2", "Hawk 7", "3" });
		ProfileOtherDialogActivity activity = Robolectric.buildActivity(ProfileOtherDialogActivity.class, intent).setup().get();
		assertEquals("Hawk 7", text(activity, R.id.title));
		assertEquals(activity.getString(R.string.common_no_data_comment), text(activity, R.id.tip_content));
		((ViewGroup) activity.findViewById(R.id.tab_llayout)).getChildAt(0).performClick();
		assertEquals("Hawk 7", text(activity, R.id.name));
	}
}
