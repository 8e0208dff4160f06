/*
 * Robolectric tests of the alliance screen and the message list, run as several players against a
 * server started once for the class. Each test signs in with mainScreen(id), opens panels by
 * clicking main-screen buttons, then checks toasts, list rows and the static AppBase fields the
 * app fills from server replies. reset runs before and after every test and is also called between
 * players inside a test, so the second sign-in does not reuse the first player's cached lists. The
 * static helpers open, toast, code, row, rowOf and messages hold the click-idle-await steps the
 * tests share.
 */
package com.misaza.modernwar.activity;

import static com.misaza.modernwar.activity.StartTest.await;
import static com.misaza.modernwar.activity.StartTest.mainScreen;
import static com.misaza.modernwar.activity.StartTest.next;
import static com.misaza.modernwar.activity.StartTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.dialog.MessageDialogActivity;
import com.misaza.modernwar.activity.dialog.SocialDialogActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.model.Condition;
import com.misaza.modernwar.view.MessageItemView;
import com.misaza.modernwar.view.SocialItemView;
import com.social.sdk.SocialClient;
import com.dalrovel.common.view.UponListView;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AlliesMessagesJobTest {
	/**
	 * One server serves every test in the class, so each test signs in as its own player id to
	 * keep their data apart.
	 */
	@BeforeClass
	public static void startServer() throws Exception {
		StartTest.startServer();
	}

	@AfterClass
	public static void stopServer() {
		StartTest.stopServer();
	}

	/**
	 * Nulling friendList and enemyList makes the next social screen fetch them again instead of
	 * showing the previous player's lists.
	 */
	@Before
	@After
	public void reset() {
		new StartTest().stopTimer();
		AppBase.friendList = AppBase.enemyList = null;
	}

	/**
	 * Clicks a main-screen button, lets the main looper run 500 ms of posted work so the opened
	 * view is in place, then returns whatever the activity now holds as currentView.
	 */
	static View open(MainActivity main, int button) {
		main.findViewById(button).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		return main.currentView;
	}

	/**
	 * Toasts are reset first so a toast from an earlier click cannot satisfy the await; the result
	 * is the text of the toast this click raises.
	 */
	static String toast(View v, int button) throws Exception {
		ShadowToast.reset();
		v.findViewById(button).performClick();
		return await(ShadowToast::getTextOfLatestToast);
	}

	/**
	 * Splits the code into three 3-character fields; Math.min clips the last piece, so "00000181"
	 * gives "000", "001", "81". A code shorter than six characters makes substring throw, so
	 * callers always pass at least six.
	 */
	static void code(View v, String code) {
		int[] ids = { R.id.frid_alliance1, R.id.frid_alliance2, R.id.frid_alliance3 };
		for (int i = 0; i < 3; i++) ((EditText) v.findViewById(ids[i])).setText(code.substring(3 * i, Math.min(code.length(), 3 * i + 3)));
	}

	// Row i of the list in view v, drawn by the list's own adapter.
	static View row(View v, int list, int i) {
		ListView l = (ListView) v.findViewById(list);
		return l.getAdapter().getView(i, null, l);
	}

	/**
	 * Index of the first message whose Condition type matches, or -1 when none does; tests assert
	 * -1 to show a handled message left the list.
	 */
	static int rowOf(int type) {
		for (int i = 0; i < AppBase.messageList.size(); i++) if (((Condition) AppBase.messageList.get(i)).type == type) return i;
		return -1;
	}

	/**
	 * Opens the message list and blocks until AppBase.messageList is filled from the server.
	 */
	static View messages(MainActivity main) throws Exception {
		View v = open(main, R.id.main_new_tip2);
		await(() -> AppBase.messageList);
		return v;
	}

	@Test
	public void addAnAllyByHisCodeSendsHimARequest() throws Exception {
		// Player 1811 signs in first only so his friend code can be read; reset then clears the
		// lists before signing in as 1810.
		mainScreen(1811);
		String his = AppBase.profile.friendCode;
		reset();
		MainActivity main = mainScreen(1810);
		View social = open(main, R.id.main_social_img);
		// The id shown is the player id padded to nine digits in groups of three: 1810 gives "000
		// 001 810".
		assertEquals("000 001 810", text(main, R.id.alliance_id));
		String wrong = main.getString(R.string.social_upon_id_incorrect);
		// Eight digits fail the format check, and the assertion below shows the rejected third
		// field is then cleared.
		code(social, "00000181");
		assertEquals(wrong, toast(social, R.id.add_friends_btn));
		assertEquals("", ((TextView) social.findViewById(R.id.frid_alliance3)).getText().toString());
		// The player's own code gets the same "incorrect" message as a malformed one.
		code(social, AppBase.profile.friendCode);
		assertEquals(wrong, toast(social, R.id.add_friends_btn));
		code(social, "999999999");
		assertEquals(main.getString(R.string.social_not_exist), toast(social, R.id.add_friends_btn));
		// Nine characters of spaces, punctuation and a non-ASCII letter pass the format check and
		// come back from the server as not existing.
		code(social, "1 23/4?5\u00e9");
		assertEquals(main.getString(R.string.social_not_exist), toast(social, R.id.add_friends_btn));
		code(social, his);
		assertEquals(main.getString(R.string.social_invite_friend_succ), toast(social, R.id.add_friends_btn));
		// With friendCount at the setting's maximum, the same valid code now fails on the limit.
		AppBase.profile.friendCount = AppBase.gameSettings.maxFriendCount;
		assertEquals(main.getString(R.string.social_exceed_max_count), toast(social, R.id.add_friends_btn));
		// Signed in, the invite posts the player's code and name.
		Bundle[] posted = { null };
		// The private static facebookClient is swapped by reflection for a SocialClient whose a()
		// returns true and whose three-argument a records the params; finally restores null so no
		// later test sees it.
		Field client = AppBase.class.getDeclaredField("facebookClient");
		client.setAccessible(true);
		client.set(null, new SocialClient("test") {
			public boolean a() { return true; }
			public String a(String path, Bundle params, String method) { posted[0] = params; return "{}"; }
		});
		try {
			social.findViewById(R.id.share_game_facebook).performClick();
			// The invite text is share_email filled with the unspaced code and the name.
			assertEquals(main.getString(R.string.share_email, "000001810", "Player 1810"), await(() -> posted[0]).getString("description"));
		} finally {
			client.set(null, null);
		}
		// Signing in as 1811 shows the new-message tip, and the last message is the type 7 request
		// carrying 1810's id and name.
		reset();
		main = mainScreen(1811);
		assertEquals(View.VISIBLE, main.findViewById(R.id.main_new_tip2).getVisibility());
		messages(main);
		Condition request = (Condition) AppBase.messageList.get(AppBase.messageList.size() - 1);
		assertEquals(7, request.type);
		assertEquals(1810, request.userId);
		assertEquals("Player 1810", request.userName);
	}

	@Test
	public void anAcceptedAllyIsListedAndCanBeRemoved() throws Exception {
		MainActivity first = mainScreen(1812);
		View social = open(first, R.id.main_social_img);
		// Views 2 and 3 are the screen's tabs; as the counts show, 2 lists this player's allies
		// (none yet) and 3 loads two enemies.
		social.findViewById(2).performClick();
		assertEquals("0", text(first, R.id.person_count));
		social.findViewById(3).performClick();
		await(() -> AppBase.enemyList);
		assertEquals("2", text(first, R.id.person_count));
		View enemy = row(social, R.id.upon_listview, 0);
		assertEquals(first.getString(R.string.btn_attack), ((TextView) enemy.findViewById(R.id.oper_btn)).getText().toString());
		social.findViewById(R.id.close_img).performClick();
		View msgs = messages(first);
		int n = AppBase.messageList.size();
		// The sender's name is kept so the friend row loaded after acceptance can be matched to
		// it.
		String name = ((Condition) AppBase.messageList.get(rowOf(7))).userName;
		// btn2 on the type 7 row accepts: the row leaves the list and the friends tab then counts
		// one.
		assertEquals(first.getString(R.string.common_success), toast(row(msgs, R.id.message_item_listview, rowOf(7)), R.id.btn2));
		assertEquals(n - 1, AppBase.messageList.size());
		assertEquals(-1, rowOf(7));
		msgs.findViewById(R.id.close_img).performClick();
		social = open(first, R.id.main_social_img);
		social.findViewById(2).performClick();
		await(() -> AppBase.friendList);
		assertEquals("1", text(first, R.id.person_count));
		// On the next start the server's count lets the friends tab load the list.
		reset();
		MainActivity main = mainScreen(1812);
		social = open(main, R.id.main_social_img);
		social.findViewById(2).performClick();
		await(() -> AppBase.friendList);
		// The first friend row is the accepted sender; its oper_btn asks for confirmation in an
		// AlertDialog before removing him.
		SocialItemView friend = (SocialItemView) row(social, R.id.upon_listview, 0);
		assertEquals(name, ((TextView) friend.findViewById(R.id.name)).getText().toString());
		friend.findViewById(R.id.oper_btn).performClick();
		AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The lambda returns null while the list still has entries, so the wait ends only once the
		// removal has come back.
		await(() -> AppBase.friendList.isEmpty() ? main : null);
		assertEquals("0", text(main, R.id.person_count));
		assertEquals(0, AppBase.profile.friendCount);
	}

	@Test
	public void messagesRefuseSanctionAndBattle() throws Exception {
		MainActivity main = mainScreen(1813);
		View msgs = messages(main);
		// Player 1813 starts with five messages, among them types 1, 2 and 7.
		assertEquals(5, AppBase.messageList.size());
		MessageItemView won = (MessageItemView) row(msgs, R.id.message_item_listview, rowOf(1));
		assertEquals(main.getString(R.string.msg_type1_title_you_win), ((TextView) won.findViewById(R.id.msg_title)).getText().toString());
		// btn1 on a type 7 row refuses the request: the row goes and friendCount stays 0.
		assertEquals(main.getString(R.string.common_success), toast(row(msgs, R.id.message_item_listview, rowOf(7)), R.id.btn1));
		assertEquals(-1, rowOf(7));
		assertEquals(0, AppBase.profile.friendCount);
		// btn1 on the type 2 message opens a sanction form on the main activity, found by its
		// button id.
		row(msgs, R.id.message_item_listview, rowOf(2)).findViewById(R.id.btn1).performClick();
		View sanction = main.findViewById(R.id.place_sanction_btn);
		((EditText) main.findViewById(R.id.amount_count)).setText("lots");
		assertEquals(main.getString(R.string.add_sanction_fail_error_input), toast(sanction, R.id.place_sanction_btn));
		((EditText) main.findViewById(R.id.amount_count)).setText("1000");
		assertEquals(main.getString(R.string.add_sanction_success), toast(sanction, R.id.place_sanction_btn));
		assertEquals(-1, rowOf(2));
		// A successful sanction closes the form, so its button is no longer in the activity.
		assertNull(main.findViewById(R.id.place_sanction_btn));
		// btn1 on the won-battle message starts PvpActivity; the test only reads the intent and
		// clears isVsShowing itself.
		row(msgs, R.id.message_item_listview, rowOf(1)).findViewById(R.id.btn1).performClick();
		assertEquals(PvpActivity.class.getName(), next(main).getComponent().getClassName());
		PvpActivity.isVsShowing = false;
		// Reopened, the list comes from the server again without the handled messages.
		msgs.findViewById(R.id.close_img).performClick();
		messages(main);
		// Five messages minus the refused request and the sanctioned one leave three on the
		// reload.
		assertEquals(3, AppBase.messageList.size());
	}

	@Test
	public void dialogActivitiesOpenTheirContent() throws Exception {
		// Loading messages first fills AppBase.messageList, which MessageDialogActivity's adapter
		// count is compared to below.
		messages(mainScreen(1814));
		// The "params" extra is a one-element string array naming the tab to start on; "1" and "2"
		// are both tried.
		Intent tab = new Intent().putExtra("params", new String[] { "1" });
		SocialDialogActivity social = Robolectric.buildActivity(SocialDialogActivity.class, tab).setup().get();
		assertEquals("000 001 814", text(social, R.id.alliance_id));
		social.findViewById(3).performClick();
		assertTrue(social.contentLayout.getChildAt(0) instanceof UponListView);
		social.findViewById(R.id.close_img).performClick();
		assertTrue(social.isFinishing());
		tab.putExtra("params", new String[] { "2" });
		social = Robolectric.buildActivity(SocialDialogActivity.class, tab).setup().get();
		assertTrue(social.contentLayout.getChildAt(0) instanceof UponListView);
		// Built with no extras, the message activity puts the message list straight into its
		// content layout.
		MessageDialogActivity msgs = Robolectric.buildActivity(MessageDialogActivity.class).setup().get();
		assertEquals(msgs.findViewById(R.id.message_item_listview), msgs.contentLayout.getChildAt(0));
		assertEquals(AppBase.messageList.size(), ((ListView) msgs.contentLayout.getChildAt(0)).getAdapter().getCount());
		msgs.findViewById(R.id.close_img).performClick();
		assertTrue(msgs.isFinishing());
	}
}
