/*
 * Exercises the shared view classes inside a bare activity built by Robolectric. Each test creates
 * the views directly, drives them with clicks, key events, measuring or flings, and checks their
 * fields, children or parent. It covers the event and processing views, the tip dialog and ad
 * views, the tab strip and bar, the page control, the list and scroll wrappers, and the font-bound
 * text views.
 */
package com.dalrovel.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.misaza.modernwar.R;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.model.MissionGroup;
import com.misaza.modernwar.model.MailMessage;
import com.misaza.modernwar.model.RewardGroup;
import com.misaza.modernwar.model.RewardItem;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibraryControlsTest {
	Activity activity;
	final ArrayList<Integer> selected = new ArrayList<Integer>();
	/**
	 * Records the tab id of every callback; the autoCall flag is ignored.
	 */
	final TabSelectionListener listener = (tabId, autoCall) -> selected.add(tabId);

	@Before
	public void setUp() {
		// setup() carries the activity through create, start and resume, so it can take content
		// and key events.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@Test
	public void eventViewShowsMailAndCloses() {
		MailMessage mail = new MailMessage();
		mail.title = "Weekend event";
		mail.content = "Win <b>twice</b>";
		mail.rewardDate = "until Sunday";
		RewardItem item = new RewardItem();
		item.iconId = R.drawable.shape_list_item;
		item.count = 3;
		RewardGroup group = new RewardGroup();
		group.name = "Day 1";
		group.items = new ArrayList();
		group.items.add(item);
		mail.rewardGroups = new ArrayList();
		mail.rewardGroups.add(group);

		EventView view = new EventView(activity, mail);
		// The view attaches itself to a parent when built; a click on close detaches it.
		assertNotNull(view.getParent());
		assertEquals("Weekend event", view.titleView.getText().toString());
		// Tags in the content do not show as text: "Win <b>twice</b>" reads "Win twice".
		assertEquals("Win twice", view.contentText.getText().toString());
		assertEquals("until Sunday", view.rewardsDateText.getText().toString());
		// A reward row holds the group name at child 0 and the count, prefixed with x, at child 2.
		ViewGroup row = (ViewGroup) view.rewardsList.getChildAt(0);
		assertEquals("Day 1", ((TextView) row.getChildAt(0)).getText().toString());
		assertEquals("x3", ((TextView) row.getChildAt(2)).getText().toString());

		view.closeButton.performClick();
		assertNull(view.getParent());
	}

	@Test
	public void processingViewKeepsTheBackKeyEachTimeItShows() {
		FrameLayout content = new FrameLayout(activity);
		activity.setContentView(content);
		ProcessingView loading = new ProcessingView(activity);
		// Runs twice, removing and re-adding the same view, to show the back key is still held
		// after reattaching.
		for (int i = 0; i < 2; i++) {
			content.removeAllViews();
			content.addView(loading);
			// Runs posted main-thread work before the key events are sent.
			shadowOf(Looper.getMainLooper()).idle();
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			// The back key was consumed, so the activity did not finish.
			assertFalse(activity.isFinishing());
		}
	}

	@Test
	public void tipDialogAndTapjoyAdShowTheirText() {
		TipDialogView tip = new TipDialogView(activity, R.string.common_server_error);
		assertEquals(activity.getString(R.string.common_server_error), tip.messageView.getText().toString());

		com.tapjoy.o ad = new com.tapjoy.o();
		ad.a = "Free";
		ad.c = "Tank Rush";
		ad.e = 25;
		ad.f = "http://127.0.0.1:1/icon.png";
		TapjoyAdView adView = new TapjoyAdView(activity, ad);
		assertNotNull(adView.getParent());
		assertEquals("Tank Rush", adView.nameText.getText().toString());
		assertEquals("25", adView.goButton.getText().toString());
		// The back key removes the ad view from its parent.
		adView.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertNull(adView.getParent());
	}

	@Test
	public void tabStripAndTabBarSelectAndTellTheirListener() {
		LinearLayout box = new LinearLayout(activity);
		TabStrip strip = new TabStrip(new int[] { R.string.title_store_tab1, R.string.title_store_tab2 },
				new int[] { 1, 2 }, 1, box, listener,
				new int[] { R.drawable.bkg_tab_four_selected, R.drawable.bkg_tab_four_notselected }, 4);
		box.getChildAt(1).performClick();
		box.getChildAt(0).performClick();
		// The two clicks record only id 2, and strip.select below never calls the listener, as the
		// later list shows.
		assertEquals("[2]", selected.toString());
		// select reports true when the selection changes and false when that id is already
		// selected.
		assertTrue(strip.select(2));
		assertFalse(strip.select(2));
		assertTrue(((TabButton) box.getChildAt(1)).selected);
		assertFalse(((TabButton) box.getChildAt(0)).selected);

		LinearLayout bar = new LinearLayout(activity);
		TabBar tabBar = new TabBar(bar, listener,
				new int[] { R.drawable.bkg_tab_four_selected, R.drawable.bkg_tab_four_notselected }, 4);
		ArrayList<MissionGroup> items = new ArrayList<MissionGroup>();
		for (int id = 5; id <= 6; id++) {
			MissionGroup info = new MissionGroup();
			info.id = id;
			info.name = "Map " + id;
			items.add(info);
		}
		// With 0 as the second argument, the first group, id 5, ends up selected; clicking child 1
		// then reports id 6.
		tabBar.populate(items, 0);
		assertEquals(5, tabBar.selectedId);
		bar.getChildAt(1).performClick();
		assertEquals("[2, 6]", selected.toString());
	}

	@Test
	public void pageControlAndUponViewsDoTheirJob() {
		PageControl pages = new PageControl(activity, null);
		pages.pageCount = 3;
		pages.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		float density = activity.getResources().getDisplayMetrics().density;
		// For three pages the control measures 51 by 8 dip, truncated to pixels: at density 1.5
		// that is 76 by 12.
		assertEquals((int) (51 * density), pages.getMeasuredWidth());
		assertEquals((int) (8 * density), pages.getMeasuredHeight());

		UponListView list = new UponListView(activity);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1);
		list.setAdapter(adapter);
		// The adapter is handed on to the inner listView.
		assertSame(adapter, list.listView.getAdapter());

		UponHorizontalScrollView scroll = new UponHorizontalScrollView(activity, null);
		// The scroll view's container is its first child.
		assertSame(scroll.container, scroll.getChildAt(0));
		// A fling with horizontal speed -300 and no motion events leaves the view dragging, not
		// flinging.
		new ScrollFlingListener(scroll).onFling(null, null, -300f, 0f);
		assertTrue(scroll.isDragging);
		assertFalse(scroll.isFlinging);
	}

	@Test
	public void fontViewsUseTheAppFonts() {
		// Each font view takes the same shared typeface instance from AppBase.
		assertSame(AppBase.instance.getTypefaceArial(), new TextViewArial(activity).getTypeface());
		assertSame(AppBase.instance.getTypefaceAard(), new TextViewAardv(activity, null).getTypeface());
		assertSame(AppBase.instance.getTypefaceCai1(), new TextView785(activity, null).getTypeface());
		assertSame(AppBase.instance.getTypefaceCai2(), new Button947(activity, null).getTypeface());
	}
}
