/*
 * Robolectric tests of the commando, sanction, battlefield and glory screens, each run as its own
 * player against a server shared by the class. A test opens a screen with show, which clicks,
 * waits out the slide and then blocks until the screen's AppBase data is loaded. Buttons that call
 * the server go through tap, which waits until the loading view is gone, and fights are followed
 * by pvp, which pulls the PvpActivity request the main activity started and checks its request
 * code. reset clears the cached lists, the commando data and the versus flag before and after each
 * test so every screen loads fresh.
 */
package com.misaza.modernwar.activity;

import static com.misaza.modernwar.activity.StartTest.await;
import static com.misaza.modernwar.activity.StartTest.mainScreen;
import static com.misaza.modernwar.activity.StartTest.text;
import static com.misaza.modernwar.activity.StartTest.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.dialog.CommandoDialogActivity;
import com.misaza.modernwar.activity.dialog.SanctionsDialogActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.model.CommandoSlot;
import com.misaza.modernwar.view.ItemRowView;
import com.misaza.modernwar.view.dialog.CommandoDialog;
import com.misaza.modernwar.view.dialog.RivalsDialog;
import com.dalrovel.common.view.ProcessingView;

import java.time.Duration;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CommandoSanctionBattleJobTest {
	@BeforeClass
	public static void startServer() throws Exception { StartTest.startServer(); }

	@AfterClass
	public static void stopServer() { StartTest.stopServer(); }

	/**
	 * commandoInfo, sanctionList, battlefieldList and gloryHolder are what show waits on, so they
	 * must start null or a stale value would end the wait at once.
	 */
	@Before @After
	public void reset() {
		new StartTest().stopTimer();
		AppBase.commandoInfo = null;
		AppBase.sanctionList = AppBase.battlefieldList = null;
		AppBase.gloryHolder = null;
		PvpActivity.isVsShowing = false;
	}

	// Presses a button (on v, or on the main screen) that opens a view (after its 400 ms slide); waits for what it loads.
	static View show(MainActivity main, View v, int button, Supplier<Object> loaded) throws Exception {
		(v != null ? v.findViewById(button) : main.findViewById(button)).performClick();
		// The 500 ms idle covers the slide; the extra idle after the data arrives runs work posted
		// to draw it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		await(loaded);
		shadowOf(Looper.getMainLooper()).idle();
		return main.currentView;
	}

	// Taps a button whose answer comes from the server, then waits for the loading view to go.
	static void tap(MainActivity main, View v, int button) throws Exception {
		v.findViewById(button).performClick();
		// The lambda gives null while the topmost view is a ProcessingView and the activity once
		// it is gone.
		await(() -> top(main) instanceof ProcessingView ? null : main);
	}

	static String toast(View v, int button) throws Exception {
		ShadowToast.reset();
		v.findViewById(button).performClick();
		return await(ShadowToast::getTextOfLatestToast);
	}

	// The view laid last over the activity (tips, popups).
	// Cell i of the commando grid, drawn by the list's own adapter.
	static View cell(View dialog, int i) {
		ListView l = (ListView) dialog.findViewById(R.id.command_line_listview);
		// Each list row holds three cells, so cell i is child i % 3 of row i / 3: cell 6 is the
		// first child of row 2.
		return ((ViewGroup) l.getAdapter().getView(i / 3, null, l)).getChildAt(i % 3);
	}

	/**
	 * Type of commando slot i; in these tests buying a position turns 1 into 2, removing a
	 * commando leaves 2 and deploying a card gives 3.
	 */
	static int slot(int i) { return ((CommandoSlot) AppBase.commandoInfo.commandoSlots.get(i)).type; }

	// The versus screen the main screen opened, checked for its request code.
	static IntentForResult pvp(Activity a, int code) throws Exception {
		IntentForResult vs = await(() -> {
			// Drains every activity started for result, skipping non-PvpActivity ones; null once
			// the queue is empty lets await try again.
			for (IntentForResult r; (r = shadowOf(a).getNextStartedActivityForResult()) != null;)
				if (r.intent.getComponent().getClassName().equals(PvpActivity.class.getName())) return r;
			return null;
		});
		// The code tells which screen asked for the fight: 4 for a sanction, 6 for a battlefield
		// duel, 12 for a glory challenge.
		assertEquals(code, vs.requestCode);
		return vs;
	}

	@Test
	public void commandosShowTheirSlotsDeployARobotAndBuyAPosition() throws Exception {
		MainActivity main = mainScreen(1901);
		View d = show(main, null, R.id.main_commandos_img, () -> AppBase.commandoInfo);
		assertEquals("5", text(d, R.id.atk_buff_value));
		assertEquals("1", text(d, R.id.commandos_count));
		// The help text is shortened with "..." in the dialog; the question icon shows it in full
		// as a tip.
		assertTrue(text(d, R.id.help_content).endsWith("..."));
		d.findViewById(R.id.question_img).performClick();
		assertEquals(main.getString(R.string.commando_help), text(top(main), R.id.tip_conent));
		// the player, one captured commando, two empty positions
		assertEquals("Player 1901", text(cell(d, 0), R.id.name));
		assertEquals("Hawk 2005", text(cell(d, 1), R.id.name));
		// A row past the slots is hidden, and shows again when given a page with slots.
		ItemRowView row = (ItemRowView) cell(d, 6).getParent();
		assertEquals(View.GONE, row.getVisibility());
		row.setPage(0);
		assertEquals(View.VISIBLE, row.getVisibility());
		// Cells 2 and 3 are the empty positions; each buy opens the card detail and its buy button
		// deploys the card for a 30 limit.
		for (int i = 2; i < 4; i++) {
			cell(d, i).findViewById(R.id.buy_btn).performClick();
			View card = ((CommandoDialog) d).detailView;
			assertEquals("Commando Card", text(card, R.id.name));
			tap(main, card, R.id.buy_btn);
			assertEquals(3, slot(i));
			assertEquals(main.getString(R.string.commando_limit_time, 30), text(cell(d, i), R.id.time));
		}
		// Two cards at 12 gold each: 100 - 24 = 76.
		assertEquals(100 - 2 * 12, AppBase.profile.gold);
		// All positions taken: the next load offers one to buy first, at the position price.
		d.findViewById(R.id.close_img).performClick();
		// Nulling commandoInfo makes show wait for a fresh load instead of returning at once.
		AppBase.commandoInfo = null;
		d = show(main, null, R.id.main_commandos_img, () -> AppBase.commandoInfo);
		assertEquals(1, slot(0));
		assertEquals("10", text(cell(d, 0), R.id.buy_btn));
		// With 5 gold against a price of 10, the buy opens the gold-less dialog asking for 10.
		AppBase.profile.gold = 5;
		cell(d, 0).findViewById(R.id.buy_btn).performClick();
		assertEquals("10", text(main.goldLessDialog, R.id.need_count));
		// Back at 76 gold the position is bought: slot 0 turns from 1 to 2 and 76 - 10 leaves 66.
		AppBase.profile.gold = 76;
		tap(main, cell(d, 0), R.id.buy_btn);
		assertEquals(2, slot(0));
		assertEquals(66, AppBase.profile.gold);
		// the same data in the commando activity
		CommandoDialogActivity activity = Robolectric.buildActivity(CommandoDialogActivity.class).setup().get();
		assertEquals("3", StartTest.text(activity, R.id.commandos_count));
		assertEquals(2, ((ListView) activity.findViewById(R.id.command_line_listview)).getAdapter().getCount());
	}

	@Test
	public void aCommandoIsRemovedOrVisitedAndGetsABounty() throws Exception {
		MainActivity main = mainScreen(1902);
		View d = show(main, null, R.id.main_commandos_img, () -> AppBase.commandoInfo);
		// Cell 1 is the captured commando; his action buttons stay hidden until his card is
		// tapped.
		View soldier = cell(d, 1), buttons = soldier.findViewById(R.id.oper_btn_rlayout);
		assertEquals(View.GONE, buttons.getVisibility());
		soldier.findViewById(R.id.content_flayout).performClick();
		assertEquals(View.VISIBLE, buttons.getVisibility());
		// visit him and set a bounty on him
		View profile = show(main, soldier, R.id.visit_btn, () -> main.currentView.findViewById(R.id.oper_btn));
		profile.findViewById(R.id.oper_btn).performClick();
		View bounty = top(main);
		assertEquals("Hawk 2005", text(bounty, R.id.sanction_name));
		assertEquals(main.getString(R.string.add_sanction_desc_2, "10%"), text(bounty, R.id.sanction_desc2));
		EditText amount = (EditText) bounty.findViewById(R.id.amount_count);
		amount.setText("lots");
		assertEquals(main.getString(R.string.add_sanction_fail_error_input), toast(bounty, R.id.place_sanction_btn));
		amount.setText("100");
		// 100 is under the 500 minimum, so the amount is refused before any server call.
		assertEquals(main.getString(R.string.add_sanction_fail_less_mount, 500), toast(bounty, R.id.place_sanction_btn));
		// 10000 is more cash than the player has: the cash-less dialog opens and the bounty form
		// closes.
		amount.setText("10000");
		tap(main, bounty, R.id.place_sanction_btn);
		assertNotNull(main.cashLessDialog.getParent());
		assertNull(bounty.getParent());
		profile.findViewById(R.id.oper_btn).performClick();
		((EditText) (bounty = top(main)).findViewById(R.id.amount_count)).setText("1000");
		assertEquals(main.getString(R.string.add_sanction_success), toast(bounty, R.id.place_sanction_btn));
		assertNull(bounty.getParent());
		// A 1000 bounty costs 1100, the 10% shown in the form added on, so cash goes 5500 to 4400.
		assertEquals(5500 - 1100, AppBase.profile.cash);
		// remove him from the squad
		tap(main, soldier, R.id.remove_btn);
		assertEquals(2, slot(1));
		assertEquals("0", text(d, R.id.commandos_count));
		// the freed position offers a capture: the rivals open
		cell(d, 1).findViewById(R.id.capture_btn).performClick();
		assertTrue(main.currentView instanceof RivalsDialog);
	}

	@Test
	public void sanctionsListTheBountiesAndAttackATarget() throws Exception {
		MainActivity main = mainScreen(1903);
		View d = show(main, null, R.id.main_sanctions_img, () -> AppBase.sanctionList);
		ListView list = (ListView) d.findViewById(R.id.sanctions_item_listview);
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Eagle 2003", text(row, R.id.name));
		// The cash is shown with a thousands separator.
		assertEquals("1,000", text(row, R.id.cash_count));
		row.findViewById(R.id.attack_btn).performClick();
		IntentForResult fight = pvp(main, 4);
		assertEquals(2003, AppBase.sanctionTarget.playerId);
		// Attacking again without the target's entry closes the result without a loading view left.
		PvpActivity vs = StartTest.open(PvpActivity.class, fight.intent);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// With sanctionTarget cleared, btn2 must still finish the activity and leave no loading
		// view over it.
		AppBase.sanctionTarget = null;
		vs.pvpDialog.findViewById(R.id.btn2).performClick();
		assertTrue(vs.isFinishing());
		assertNull(StartTest.over(vs, ProcessingView.class));
		// the sanctions activity drops the list when it closes
		SanctionsDialogActivity activity = Robolectric.buildActivity(SanctionsDialogActivity.class).setup().get();
		activity.findViewById(R.id.close_img).performClick();
		assertNull(AppBase.sanctionList);
	}

	@Test
	public void battlefieldsListTheirDuelsAndTheWinnerHoldsTheField() throws Exception {
		MainActivity main = mainScreen(1904);
		View d = show(main, null, R.id.main_battlefield_img, () -> AppBase.battlefieldList);
		// The duel cards are the children of the scroll view's first child, the free duel first.
		ViewGroup cards = (ViewGroup) ((ViewGroup) d.findViewById(R.id.itemlist_scroll_view)).getChildAt(0);
		View free = cards.getChildAt(0);
		assertEquals(main.getString(R.string.battlefield_free_duel_item), text(free, R.id.lv_span));
		assertEquals("Wolf 2001", text(free, R.id.name));
		d.findViewById(R.id.question_img).performClick();
		assertEquals(main.getString(R.string.battlefield_help, "20%", 3), text(top(main), R.id.tip_conent));
		// a gold fee above the player's gold, then a level below the field's
		cards.getChildAt(1).findViewById(R.id.duel_btn).performClick();
		assertEquals("200", text(main.goldLessDialog, R.id.need_count));
		cards.getChildAt(2).findViewById(R.id.duel_btn).performClick();
		assertNotNull(main.tipDialog.getParent());
		free.findViewById(R.id.duel_btn).performClick();
		IntentForResult duel = pvp(main, 6);
		// The free duel still takes 100 cash: 5500 - 100.
		assertEquals(5500 - 100, AppBase.profile.cash);
		PvpActivity.isVsShowing = false; // the versus screen is done
		// Delivering RESULT_OK back to the main activity marks the player as the field's holder,
		// after which dueling it is refused.
		shadowOf(main).receiveResult(duel.intent, Activity.RESULT_OK, null);
		assertEquals("Player 1904", text(free, R.id.name));
		assertEquals(main.getString(R.string.pvp_cannt_fight_myself), toast(free, R.id.duel_btn));
	}

	@Test
	public void gloryShowsItsHolderAndTheWinnerOfAChallengeTakesTheTitle() throws Exception {
		MainActivity main = mainScreen(1905);
		View d = show(main, null, R.id.main_glory_img, () -> AppBase.gloryHolder.name);
		assertEquals("Bear 2006", text(d, R.id.name));
		assertEquals(main.getString(R.string.btn_challenge, 1), text(d, R.id.challenge_btn));
		d.findViewById(R.id.question_img).performClick();
		assertTrue(text(top(main), R.id.tip_conent).contains("a 5% bonus. Defeat Bear 2006"));
		// The challenge level is raised to 5 only for this click, so the level check fails and the
		// alert names level 5.
		AppBase.gameSettings.challengeLevel = 5;
		d.findViewById(R.id.challenge_btn).performClick();
		AppBase.gameSettings.challengeLevel = 1;
		assertEquals(main.getString(R.string.btn_challenge, 5), text(main.alertDialog, R.id.tip_conent));
		d.findViewById(R.id.challenge_btn).performClick();
		IntentForResult glory = pvp(main, 12);
		// the versus screen, then the result: the challenger is the new God of War
		PvpActivity vs = StartTest.open(PvpActivity.class, glory.intent);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(main.getString(R.string.pvp_you_win_become_god_of_war), vs.pvpDialog.title.getText().toString());
		vs.pvpDialog.findViewById(R.id.btn2).performClick();
		// The versus activity's own result code is handed back, so the holder shown comes from
		// that fight.
		shadowOf(main).receiveResult(glory.intent, shadowOf(vs).getResultCode(), null);
		assertEquals("Player 1905", text(d, R.id.name));
		assertEquals(main.getString(R.string.glory_cannt_attack_self), toast(d, R.id.challenge_btn));
	}
}
