/*
 * Lets the player pick one of six flags and enter a name in nameEdit; back-key closing is turned
 * off. onCreate lays the flags out in one horizontal strip, sends flag taps to
 * CountryFlagClickListener and the confirm button to CountrySureClickListener, and posts
 * CountryScrollTask to the scroll view. refreshFlagSelection draws the frame image on the flag
 * whose id equals selectedId.
 */
package com.misaza.modernwar.activity.dialog;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.misaza.modernwar.R;
import com.misaza.modernwar.resource.ResourceIds;
import com.dalrovel.common.util.DisplayUtil;

public class ChooseCountryDialogActivity extends DialogActivity {
	
	public static boolean isShowing = false;
	
	EditText nameEdit;
	RelativeLayout flagLayout;
	Button sureBtn;
	HorizontalScrollView flagScroll;
	ImageView[] flagViews;
	String countryName;
	/**
	 * 0 selects no flag, since flag ids run from 1 to 6.
	 */
	int selectedId = 0;
	
	@Override
	protected final void onSuspend() {
		
	}

	@Override
	protected final void onResumeSetup() {
		
	}

	public final void refreshFlagSelection() {
		// Must match the six flags created in onCreate, because flagViews is indexed directly.
		final int length = 6;
		for (int i = 0; i < length; i++) {
			if (selectedId == flagViews[i].getId()) {
				flagViews[i].setImageResource(R.drawable.guide_select_nation_flag_box);
			} else {
				// Resource 0 clears the foreground image, so only the selected flag shows the box;
				// the flag picture is the background and stays.
				flagViews[i].setImageResource(0);
			}
		}
	}
	
	@Override
	public final void onClose() {
		isShowing = false;
		finish();
		System.gc();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout must be set before super.onCreate, which looks up the shared dialog views in
		// it.
		setContentView(R.layout.choose_country_dialog_view);
		super.onCreate(savedInstanceState);
		canClose = false;
		nameEdit = (EditText) findViewById(R.id.name_edit);
		flagLayout = (RelativeLayout) findViewById(R.id.nation_flag_rlayout);
		sureBtn = (Button) findViewById(R.id.sure_btn);
		sureBtn.setOnClickListener(new CountrySureClickListener(this));

		flagScroll = (HorizontalScrollView) findViewById(R.id.nation_flag_hscrollview);
		
		final int length = 6;
		flagViews = new ImageView[length];
		int flagWidth = DisplayUtil.dipToPx(this, 80.0f);
		int flagHeight = DisplayUtil.dipToPx(this, 70.0f);
		int gap = DisplayUtil.dipToPx(this, 2.0f);
		CountryFlagClickListener itemClickListener = new CountryFlagClickListener(this);
		for (int i = 0; i < length; i++) {
			ImageView flagView = new ImageView(this);
			flagView.setScaleType(ImageView.ScaleType.FIT_XY);
			// Ids 1 to 6 match ResourceIds.getFlagBig's index and the values compared with
			// selectedId.
			flagView.setId(i + 1);
			flagView.setSoundEffectsEnabled(false);
			flagView.setBackgroundResource(ResourceIds.getFlagBig(i + 1));
			flagView.setOnClickListener(itemClickListener);
			flagViews[i] = flagView;
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(flagWidth, flagHeight);
			// Single row: flag i sits i*(flagWidth+gap) from the left, so the fourth flag (i = 3)
			// is at 3*(80dp+2dp) = 246dp.
			lp.leftMargin = (flagWidth + gap) * i;
			flagLayout.addView(flagView, lp);
		}
		// Posted to the scroll view's queue, so it runs after this onCreate has added all the
		// flags.
		flagScroll.post(new CountryScrollTask(this));
	}

}
