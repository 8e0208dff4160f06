/*
 * Robolectric tests that drive the main screen through missions, the store and the arsenal against
 * the server that StartTest starts once for the class. Each test signs in with its own player
 * number through mainScreen and opens a dialog with press or missions. It then waits with topAwait
 * until the view under test is on top, clicks its buttons and checks both the shown texts and the
 * fields of AppBase.profile. The helpers poll: press and missions idle the main looper 400 ms on
 * every try so that dialog animations and posted work can run, and await repeats them until they
 * give a non-null value. The static caches are emptied before each test and the timer is stopped
 * after it.
 */
package com.misaza.modernwar.activity;

import static com.misaza.modernwar.activity.StartTest.await;
import static com.misaza.modernwar.activity.StartTest.mainScreen;
import static com.misaza.modernwar.activity.StartTest.send;
import static com.misaza.modernwar.activity.StartTest.text;
import static com.misaza.modernwar.activity.StartTest.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.dialog.MissionDialogActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.GameApi;
import com.misaza.modernwar.view.ArsenalPropsUseView;
import com.misaza.modernwar.view.EquipmentBuyView;
import com.misaza.modernwar.view.EquipmentSellView;
import com.misaza.modernwar.view.FillDialog;
import com.misaza.modernwar.view.LevelUpView;
import com.misaza.modernwar.view.MissionDeployView;
import com.misaza.modernwar.view.MissionHasDeployView;
import com.misaza.modernwar.view.MissionResultView;
import com.misaza.modernwar.resource.UnitCache;
import com.misaza.modernwar.view.dialog.BaseDialogView;
import com.misaza.modernwar.view.dialog.StoreDialogView;

import java.time.Duration;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs under Robolectric, so the activities, toasts and main looper used here are simulated
 * shadows that the tests can inspect and advance.
 */
@RunWith(RobolectricTestRunner.class)
public class MissionStoreArsenalJobTest {
	/**
	 * One server serves every test of the class; it starts before the first test and stops after
	 * the last.
	 */
	@BeforeClass
	public static void startServer() throws Exception {
		StartTest.startServer();
	}

	@AfterClass
	public static void stopServer() {
		StartTest.stopServer();
	}

	@Before
	public void dropCaches() {
		// Each test starts with these static AppBase lists empty, so lists loaded in one test are
		// not what the next one reads; the store test waits for storeGroundEquipmentList to be
		// filled again after it switches tabs.
		AppBase.missionGroupList = AppBase.storePropsList = AppBase.storeGroundEquipmentList = AppBase.arsenalPropsList = AppBase.groundEquipmentList = null;
		AppBase.missionIdsByGroup = AppBase.missionsById = null;
	}

	@After
	public void stopTimer() {
		// stopTimer is an instance method, so a fresh StartTest is made just to call it after
		// every test.
		new StartTest().stopTimer();
	}

	/**
	 * Clicks a main-screen button and returns the dialog it opened. Each poll idles the main
	 * looper 400 ms and then reads main.currentView, and await keeps polling while that is null.
	 * If a dialog is already current, the first poll returns it.
	 */
	static BaseDialogView press(MainActivity main, int button) throws Exception {
		main.findViewById(button).performClick();
		return await(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
			return main.currentView;
		});
	}

	/**
	 * Waits until the dialog's item_list exists and has at least one row; a missing or empty list
	 * gives null, so await polls again.
	 */
	static ViewGroup items(BaseDialogView v) throws Exception {
		return await(() -> {
			ViewGroup list = (ViewGroup) v.findViewById(R.id.item_list);
			return list != null && list.getChildCount() > 0 ? list : null;
		});
	}

	/**
	 * Opens a row's detail by clicking the bkg_img inside the row rather than the row itself;
	 * index must name an existing child.
	 */
	static void tap(ViewGroup list, int index) {
		list.getChildAt(index).findViewById(R.id.bkg_img).performClick();
	}

	/**
	 * Waits until the view on top of the main screen is of the given class and returns it already
	 * cast.
	 */
	static <T extends View> T topAwait(MainActivity main, Class<T> cls) throws Exception {
		return await(() -> cls.isInstance(top(main)) ? cls.cast(top(main)) : null);
	}

	/**
	 * Opens the mission dialog and returns its list once an adapter is set; the tests read rows
	 * through getAdapter().getView rather than laid-out children, so the adapter is what matters.
	 */
	static ListView missions(MainActivity main) throws Exception {
		press(main, R.id.main_mission_img);
		return await(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
			ListView list = (ListView) main.missionDialogView.findViewById(R.id.mission_item_listview);
			return list != null && list.getAdapter() != null ? list : null;
		});
	}

	@Test
	public void aMissionMissingItsEquipmentIsDeployedThenDoneForItsRewardAndLoot() throws Exception {
		MainActivity main = mainScreen(1711);
		ListView list = missions(main);
		ViewGroup tabs = (ViewGroup) main.missionDialogView.findViewById(R.id.tab_llayout);
		// The mission dialog shows three fronts as tabs.
		assertEquals(3, tabs.getChildCount());
		// the third mission of the front is locked: hidden from the rows and named in the footer
		assertEquals(2, list.getAdapter().getCount() - list.getFooterViewsCount());
		// The footer at adapter position 2 names the locked Mission 103, with the tip string
		// formatted with the value 3.
		assertEquals(main.getString(R.string.mission_locked_tip, "Mission 103", 3), text(list.getAdapter().getView(2, null, list), R.id.lock_mission_desc));
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Mission 101", text(row, R.id.title));
		// Mission 101 lacks equipment, so Do it opens the deploy view first.
		row.findViewById(R.id.do_it_btn).performClick();
		MissionDeployView deploy = topAwait(main, MissionDeployView.class);
		assertEquals("1,400", text(deploy, R.id.units_cash));
		deploy.findViewById(R.id.deploy_btn).performClick();
		MissionHasDeployView ready = topAwait(main, MissionHasDeployView.class);
		// 5500 - 1,400 = 4100: deploying charged the cash total shown in the deploy view.
		assertEquals(4100L, AppBase.profile.cash);
		ready.findViewById(R.id.do_the_mission_btn).performClick();
		MissionResultView result = topAwait(main, MissionResultView.class);
		// Running the mission replaces the ready view with the result view.
		assertNull(ready.getParent());
		assertEquals("+100", text(result, R.id.cash_count));
		// 4100 + 100 reward = 4200, and the run leaves 18 energy.
		assertEquals(4200L, AppBase.profile.cash);
		assertEquals(18, AppBase.profile.energy);
		assertEquals(View.VISIBLE, result.findViewById(R.id.you_loot_or_loss_llayout1).getVisibility());
		// The second time brings the exp that the next level needs.
		result.findViewById(R.id.do_again_btn).performClick();
		// A second run of the same mission raises the profile to level 2 and shows LevelUpView
		// over the result.
		LevelUpView up = topAwait(main, LevelUpView.class);
		assertEquals(2, AppBase.profile.level);
		up.findViewById(R.id.close_img).performClick();
		// Closing the level-up view also removes the result view underneath it.
		assertNull(result.getParent());
	}

	@Test
	public void aMissingItemIsBoughtFromItsRowAndALowEnergyMissionOffersARefill() throws Exception {
		MainActivity main = mainScreen(1712);
		ListView list = missions(main);
		// Row 1 is the second mission; tapping the image of the second item in its required list
		// opens a buy view for that item.
		ViewGroup needs = (ViewGroup) list.getAdapter().getView(1, null, list).findViewById(R.id.requied_list1_llayout);
		needs.getChildAt(1).findViewById(R.id.requied_img).performClick();
		EquipmentBuyView buy = topAwait(main, EquipmentBuyView.class);
		// The total is 200, so buying takes cash from 5500 to 5300.
		assertEquals("200", text(buy, R.id.price_total_count));
		buy.findViewById(R.id.buy_btn).performClick();
		// The buy view removes itself once the purchase has been answered.
		await(() -> buy.getParent() == null ? buy : null);
		assertEquals(5300L, AppBase.profile.cash);
		assertEquals(main.getString(R.string.common_success), ShadowToast.getTextOfLatestToast());
		// Ten runs of mission 102 straight through the API lower the energy without touching the
		// screen, so Do it on the same row then shows the refill dialog.
		for (int k = 0; k < 10; k++) send(d -> GameApi.getInstance().doMission(d, 102));
		list.getAdapter().getView(1, null, list).findViewById(R.id.do_it_btn).performClick();
		FillDialog fill = topAwait(main, FillDialog.class);
		// The refill dialog shown is the one instance held in main.fillDialog.
		assertSame(main.fillDialog, fill);
	}

	@Test
	public void theLockedFrontAndAnEquipmentBuyBeyondTheCashAreRefused() throws Exception {
		MainActivity main = mainScreen(1713);
		ListView list = missions(main);
		// A front left before its list arrives leaves the cache of the front shown meanwhile.
		main.missionDialogView.findViewById(2).performClick();
		main.missionDialogView.findViewById(1).performClick();
		// Waits for the late answer for front 2 to land in UnitCache, after the front 1 tab was
		// already shown again.
		await(() -> UnitCache.getGroup(2));
		assertEquals(3, UnitCache.getGroup(1).size());
		main.missionDialogView.findViewById(3).performClick();
		// Tab 3 stays locked and shows only a tip naming Front 3, formatted with the value 21.
		assertEquals(main.getString(R.string.mission_tab_locked_tip, "Front 3", 21), text(main.missionDialogView, R.id.tip_content));
		main.missionDialogView.findViewById(1).performClick();
		// Buying three of equipment 3 directly through the API spends cash, so deploying Mission
		// 101 afterwards opens the cash-less dialog.
		send(d -> GameApi.getInstance().buyEquipment(d, 3, 3));
		list.getAdapter().getView(0, null, list).findViewById(R.id.do_it_btn).performClick();
		topAwait(main, MissionDeployView.class).findViewById(R.id.deploy_btn).performClick();
		// Passes once cashLessDialog exists and is attached to a parent.
		await(() -> main.cashLessDialog != null && main.cashLessDialog.getParent() != null ? main : null);
	}

	@Test
	public void theMissionActivityShowsTheListOnItsFirstTabOnly() throws Exception {
		// Only the sign-in is needed; the returned screen is not used.
		mainScreen(1714);
		MissionDialogActivity activity = Robolectric.buildActivity(MissionDialogActivity.class).setup().get();
		ViewGroup content = (ViewGroup) activity.findViewById(R.id.content_flayout);
		// The first tab shows the mission list in content_flayout; tab 2 empties it, and going
		// back to tab 1 shows a list again.
		assertTrue(content.getChildAt(0) instanceof ListView);
		activity.findViewById(2).performClick();
		assertEquals(0, content.getChildCount());
		activity.findViewById(1).performClick();
		assertTrue(content.getChildAt(0) instanceof ListView);
	}

	@Test
	public void theStoreSellsPropsForGoldAndEquipmentForCash() throws Exception {
		MainActivity main = mainScreen(1701);
		BaseDialogView store = press(main, R.id.main_shop_img);
		ViewGroup list = items(store);
		// The first prop is the Shield at 10 gold; buying one takes the gold from 100 to 90 and
		// the owned count to 1.
		assertEquals("Shield", text(list.getChildAt(0), R.id.name));
		assertEquals("10", text(list.getChildAt(0), R.id.price_count));
		tap(list, 0);
		View detail = top(main);
		detail.findViewById(R.id.buy_btn).performClick();
		// Waits on the profile, which changes only after the purchase has been answered, instead
		// of on the view.
		await(() -> AppBase.profile.gold == 90 ? detail : null);
		assertEquals("90", text(store, R.id.gold_count));
		assertEquals(main.getString(R.string.store_owed_count, 1), text(detail, R.id.owed_count));
		// Tab 2 holds ground equipment; await returns once storeGroundEquipmentList has been
		// loaded again.
		store.findViewById(2).performClick();
		await(() -> AppBase.storeGroundEquipmentList);
		ViewGroup equipment = items(store);
		assertEquals("Rifle", text(equipment.getChildAt(0), R.id.name));
		tap(equipment, 0);
		top(main).findViewById(R.id.buy_btn).performClick();
		// The Rifle costs 200 cash: 5500 - 200 = 5300.
		await(() -> AppBase.profile.cash == 5300 ? main : null);
		assertEquals(main.getString(R.string.common_success), ShadowToast.getTextOfLatestToast());
		// The props fill two pages; without an adapter the next-page arrow has no page left to open.
		store.findViewById(1).performClick();
		((StoreDialogView) store).setAdapter(null);
		// No assertion follows: the click only has to return without an exception.
		store.findViewById(R.id.page_next_img).performClick();
	}

	@Test
	public void aPropDearerThanTheGoldOpensGoldLessWithoutARequest() throws Exception {
		MainActivity main = mainScreen(1702);
		// Opens the detail of the fourth prop; the gold is then lowered locally to 5, below its
		// price.
		tap(items(press(main, R.id.main_shop_img)), 3);
		AppBase.profile.gold = 5;
		top(main).findViewById(R.id.buy_btn).performClick();
		// No await is needed: the gold-less dialog is on top right after the click, with a need
		// count of 6.
		assertSame(main.goldLessDialog, top(main));
		assertEquals("6", text(main.goldLessDialog, R.id.need_count));
	}

	@Test
	public void theArsenalSellsEquipmentAndUsesAProp() throws Exception {
		MainActivity main = mainScreen(1721);
		// Equipment and a prop are bought through the API first, so the arsenal has something to
		// use and to sell.
		send(d -> GameApi.getInstance().buyEquipment(d, 1, 2));
		send(d -> GameApi.getInstance().buyProps(d, 2));
		BaseDialogView arsenal = press(main, R.id.main_arsenal_img);
		// The first arsenal tab lists props, and its first row is the Skill Book.
		tap(items(arsenal), 0);
		ArsenalPropsUseView use = topAwait(main, ArsenalPropsUseView.class);
		assertEquals("Skill Book", text(use, R.id.name));
		use.findViewById(R.id.use_btn).performClick();
		// Using it closes the use view and clears arsenalPropsList; skill points reach 6 and the
		// props tab then shows its no-data tip.
		await(() -> use.getParent() == null && AppBase.arsenalPropsList == null ? use : null);
		assertEquals(6, AppBase.profile.skillPoints);
		assertEquals(main.getString(R.string.common_no_data_arsenal_infantry), text(arsenal, R.id.tip_content));
		arsenal.findViewById(2).performClick();
		tap(items(arsenal), 0);
		EquipmentSellView sell = topAwait(main, EquipmentSellView.class);
		// Two pieces are owned; selling one pays 100 cash, cash ends at 5200 and the row then
		// shows x1.
		assertEquals(main.getString(R.string.store_owed_count, 2), text(sell, R.id.owed_count));
		sell.findViewById(R.id.sell_one_btn).performClick();
		await(() -> AppBase.profile.cash == 5200 ? main : null);
		assertEquals(main.getString(R.string.arsenal_sell_succ, "100"), ShadowToast.getTextOfLatestToast());
		assertEquals("x1", text(items(arsenal).getChildAt(0), R.id.count));
	}
}
