/*
 * Robolectric tests of the gold screen and the free-gold offers, each run as its own player
 * against a server shared by the class. Tests open GoldsDialogActivity from the main screen's plus
 * button, then follow one buying path per test: PayPal and market checkout that end unpaid, Alipay
 * in a debuggable build, the payment web page, a billing broadcast with a bad signature,
 * offer-wall points, the rating reward and a Facebook invite. reset after each test clears the
 * debuggable flag, debugMode and the cached product list so no test inherits another's build mode
 * or products.
 */
package com.misaza.modernwar.activity;

import static com.misaza.modernwar.activity.StartTest.await;
import static com.misaza.modernwar.activity.StartTest.mainScreen;
import static com.misaza.modernwar.activity.StartTest.next;
import static com.misaza.modernwar.activity.StartTest.open;
import static com.misaza.modernwar.activity.StartTest.send;
import static com.misaza.modernwar.activity.StartTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.dialog.GoldsDialogActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.GameApi;
import com.misaza.modernwar.billing.BillingReceiver;
import com.misaza.modernwar.billing.BillingService;
import com.misaza.modernwar.view.ConfirmDialogView;
import com.misaza.modernwar.view.RateView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GoldOffersJobTest {
	@BeforeClass
	public static void startServer() throws Exception {
		StartTest.startServer();
	}

	@AfterClass
	public static void stopServer() {
		StartTest.stopServer();
	}

	@After
	public void reset() {
		new StartTest().stopTimer();
		// Clears the debuggable flag that one test sets, since debugMode follows it at sign-in and
		// changes the prices shown.
		RuntimeEnvironment.getApplication().getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
		AppBase.debugMode = false;
		AppBase.goldProductList = null;
	}

	/**
	 * Opens the activity from the intent the main screen started and waits until the view with id
	 * 3 exists, which happens once the product rows are built.
	 */
	static GoldsDialogActivity golds(MainActivity main) throws Exception {
		main.findViewById(R.id.main_plus).performClick();
		GoldsDialogActivity golds = open(GoldsDialogActivity.class, next(main));
		await(() -> golds.findViewById(3));
		return golds;
	}

	// The views of this class laid over the activity's content.
	static List<View> views(Activity a, Class<?> cls) {
		ViewGroup content = a.findViewById(android.R.id.content);
		List<View> list = new ArrayList<>();
		for (int i = 0; i < content.getChildCount(); i++) if (cls.isInstance(content.getChildAt(i))) list.add(content.getChildAt(i));
		return list;
	}

	/**
	 * Resets first and clicks nothing, so it waits for a toast raised after the call, one shown
	 * asynchronously by an earlier action.
	 */
	static String toast() throws Exception {
		ShadowToast.reset();
		return await(ShadowToast::getTextOfLatestToast);
	}

	@Test
	public void goldProductsAreListedAndPayPalThatCannotStartIsOfferedAgain() throws Exception {
		MainActivity main = mainScreen(1901);
		// Reset before opening so the PayPal failure toast raised while the screen loads is the
		// one awaited below.
		ShadowToast.reset();
		GoldsDialogActivity golds = golds(main);
		View pack = golds.findViewById(2);
		assertEquals("550", text(pack, R.id.gold_count));
		assertEquals("4.99$", text(pack, R.id.orig_price));
		assertEquals(golds.getString(R.string.golds_discount, "10%"), text(pack, R.id.discount));
		// 4.99 with 10% off is 4.491, shown as 4.49$; product 1 has no discount and hides that
		// label.
		assertEquals("4.49$", text(pack, R.id.discount_price));
		assertEquals(View.GONE, golds.findViewById(1).findViewById(R.id.discount).getVisibility());
		// The PayPal stand-in never starts: the dialog says so and offers a retry, which fails the same way.
		assertEquals(golds.getString(R.string.paypal_init_fail_tip), await(ShadowToast::getTextOfLatestToast));
		// Exactly one retry dialog is open, and the retry below does not stack a second one.
		assertEquals(1, views(golds, ConfirmDialogView.class).size());
		golds.findViewById(R.id.yes_btn).performClick();
		assertEquals(golds.getString(R.string.paypal_init_fail_tip), toast());
		assertEquals(1, views(golds, ConfirmDialogView.class).size());
		// The feedback button starts a send intent whose subject ends with the player id.
		golds.findViewById(R.id.failure_feedback_btn).performClick();
		Intent mail = shadowOf(golds).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).endsWith(" Buy Golds 1901"));
		golds.findViewById(R.id.close_img).performClick();
		assertTrue(golds.isFinishing());
		assertFalse(GoldsDialogActivity.isPaying);
	}

	@Test
	public void everyPayChannelEndsUnpaid() throws Exception {
		GoldsDialogActivity golds = golds(mainScreen(1902));
		// no_btn dismisses the PayPal retry dialog so the pack's buy button opens the pay channel
		// choices.
		await(() -> golds.<View>findViewById(R.id.no_btn)).performClick();
		golds.findViewById(2).findViewById(R.id.buy_btn).performClick();
		// PayPal is not ready, so no order is made and the retry is offered.
		golds.findViewById(R.id.paypal).performClick();
		assertEquals(1, views(golds, ConfirmDialogView.class).size());
		// worldData staying null shows no order was made.
		assertNull(AppBase.worldData);
		// Google checkout: the market stand-in answers that billing is unavailable.
		golds.findViewById(R.id.google_check).performClick();
		assertEquals(golds.getString(R.string.in_app_not_support), toast());
	}

	@Test
	public void alipayInDebugBuildsEndsCancelledWithoutGold() throws Exception {
		// The flag must be set before sign-in, which is when debugMode is read from it; prices
		// then show in RMB.
		RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
		GoldsDialogActivity golds = golds(mainScreen(1906));
		assertTrue(AppBase.debugMode);
		assertEquals("0.99RMB", text(golds.findViewById(1), R.id.orig_price));
		golds.findViewById(1).findViewById(R.id.buy_btn).performClick();
		// The payer stand-in answers cancelled and the result fails its signature check.
		AlertDialog said = await(() -> ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog ? null : ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("{payment cancelled}", shadowOf(said).getMessage().toString());
		// deviceId, worldData and gold stay as they were: a cancelled payment gives nothing.
		assertNull(AppBase.deviceId);
		assertNull(AppBase.worldData);
		assertEquals(100, AppBase.profile.gold);
	}

	@Test
	public void thePaymentPageEndsByTheAddressItReaches() throws Exception {
		GoldsDialogActivity golds = golds(mainScreen(1903));
		// AppBase.playerName here carries the address the payment page loads, a server path with
		// query parameters.
		AppBase.playerName = StartTest.server.url() + "/cancel?fee=1&drt=t";
		golds.launchForResult(PaypalActivity.class, 101);
		Intent page = next(golds);
		PaypalActivity pay = open(PaypalActivity.class, page);
		assertEquals(AppBase.playerName, shadowOf(pay.webView).getLastLoadedUrl());
		// Back does not close the page; only finishing a load of that address does.
		pay.onBackKey();
		assertFalse(pay.isFinishing());
		shadowOf(pay.webView).getWebViewClient().onPageFinished(pay.webView, AppBase.playerName);
		assertTrue(pay.isFinishing());
		// Handing the page's result back shows payment_cancel, leaves gold at 100 and clears
		// playerName.
		shadowOf(golds).receiveResult(page, shadowOf(pay).getResultCode(), null);
		assertEquals(golds.getString(R.string.payment_cancel), ShadowToast.getTextOfLatestToast());
		assertEquals(100, AppBase.profile.gold);
		assertNull(AppBase.playerName);
	}

	@Test
	public void aPurchaseTheServerCannotVerifyGivesNoGold() throws Exception {
		MainActivity main = mainScreen(1904);
		Intent state = new Intent("com.android.vending.billing.PURCHASE_STATE_CHANGED");
		state.putExtra("inapp_signed_data", "{\"orders\":[{\"purchaseState\":0,\"productId\":\"gold_1200\",\"purchaseTime\":1,\"notificationId\":\"n1\"}]}");
		state.putExtra("inapp_signature", "forged");
		// The receiver forwards the purchase to BillingService; running its command with the
		// forged signature credits no gold.
		new BillingReceiver().onReceive(main, state);
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(BillingService.class.getName(), started.getComponent().getClassName());
		Robolectric.buildService(BillingService.class, started).create().startCommand(0, 1);
		assertEquals(100, AppBase.profile.gold);
	}

	@Test
	public void freeGoldComesFromTheOfferWalls() throws Exception {
		MainActivity main = mainScreen(1905);
		GoldsDialogActivity golds = golds(main);
		await(() -> golds.<View>findViewById(R.id.no_btn)).performClick();
		ShadowToast.reset();
		View free = golds.findViewById(R.id.get_free_img);
		assertEquals(View.VISIBLE, free.getVisibility());
		free.performClick();
		// Points the WAPS wall reports are spent and credited as gold on the server.
		new PointsNotifier(main).getUpdatePoints("points", 30);
		assertEquals("你免费得到30金块", await(ShadowToast::getTextOfLatestToast));
		assertEquals("130", StartTest.text(main, R.id.gold_count));
	}

	@Test
	public void theFreeButtonsOpenTheOffersAndAFeaturedAppShowsOnlyEarly() throws Exception {
		MainActivity main = mainScreen(2001);
		View free = main.findViewById(R.id.main_free);
		assertEquals(View.VISIBLE, free.getVisibility());
		free.performClick();
		View exp = main.findViewById(R.id.main_freeexp_img);
		assertEquals(View.VISIBLE, exp.getVisibility());
		exp.performClick();
		// Running the refresh task once lets the offer listener below be called with the activity
		// set up.
		main.refreshTask.run();
		com.tapjoy.o app = new com.tapjoy.o();
		app.a = "Free";
		app.c = "Tanks";
		app.e = 20;
		// At three request intervals of ticks the listener shows no featured game; at tick 0 the
		// same call shows "Tanks".
		main.tickCount = 3 * AppBase.gameSettings.requestInterval;
		new TapjoyListener(main).a(app);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(main.findViewById(R.id.game_name));
		main.tickCount = 0;
		new TapjoyListener(main).a(app);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Tanks", StartTest.text(main, R.id.game_name));
	}

	@Test
	public void ratingTheGameOnceGivesItsReward() throws Exception {
		mainScreen(2002);
		assertEquals(View.GONE, MainActivity.instance.findViewById(R.id.main_rate).getVisibility());
		// Six won fights bring the exp of level 3; the next start shows the button.
		for (int i = 0; i < 6; i++) send(d -> GameApi.getInstance().attackPlayer(d, 2001, 1));
		new StartTest().stopTimer();
		MainActivity main = mainScreen(2002);
		assertEquals(3, AppBase.profile.level);
		View rate = main.findViewById(R.id.main_rate);
		assertEquals(View.VISIBLE, rate.getVisibility());
		rate.performClick();
		// The rate view offers 10 gold, and its button opens the market page for the app's
		// package.
		assertEquals(main.getString(R.string.rate_gold, 10), text(views(main, RateView.class).get(0), R.id.gold_count));
		main.findViewById(R.id.rate_btn).performClick();
		assertEquals("market://details?id=com.misaza.modernwar", shadowOf(main).getNextStartedActivity().getDataString());
		// The wait ends once the server has set rateState to 1; gold is then 100 + 10 = 110 and
		// the button and view are gone.
		await(() -> AppBase.profile.rateState == 1 ? main : null);
		assertEquals(110, AppBase.profile.gold);
		assertEquals(View.GONE, rate.getVisibility());
		assertEquals(0, views(main, RateView.class).size());
		// The server remembers the rating and the reward.
		new StartTest().stopTimer();
		mainScreen(2002);
		assertEquals(1, AppBase.profile.rateState);
		assertEquals(110, AppBase.profile.gold);
	}

	@Test
	public void inviteOnFacebookAsksToSignInFirst() throws Exception {
		MainActivity main = mainScreen(2003);
		main.findViewById(R.id.main_social_img).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		main.findViewById(R.id.share_game_facebook).performClick();
		// The sign-in stand-in cancels: no session is kept.
		assertTrue(main.getSharedPreferences("facebook-session", 0).getAll().isEmpty());
	}
}
