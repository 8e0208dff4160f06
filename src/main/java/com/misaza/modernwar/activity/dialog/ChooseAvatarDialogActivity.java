/*
 * Shows a dialog with a grid of 20 avatar images for the player to choose from; the base class's
 * back-key close is turned off. onCreate builds the AvatarView grid and sends clicks on the back
 * image and confirm button to AvatarButtonClickListener and clicks on avatars to
 * AvatarItemClickListener. selectedId holds the chosen avatar's view id, and
 * refreshAvatarSelection redraws the selection boxes from it.
 */
package com.misaza.modernwar.activity.dialog;

import android.os.Bundle;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.misaza.modernwar.R;
import com.misaza.modernwar.resource.ResourceIds;
import com.misaza.modernwar.view.AvatarView;
import com.dalrovel.common.util.DisplayUtil;

public class ChooseAvatarDialogActivity extends DialogActivity {
	static String TAG = "ChooseAvatarDialogActivity";
	
	/**
	 * Static, so it is shared by every instance; onClose clears it.
	 */
	public static boolean isShowing = false;
	
	ImageView backImg;
	Button sureBtn;
	HorizontalScrollView avatarScroll;
	RelativeLayout avatarLayout;
	AvatarView[] avatarViews;
	/**
	 * View id of the chosen avatar; ids start at 1, so the initial 0 matches no avatar and no box
	 * is shown.
	 */
	int selectedId = 0;
	
	
	@Override
	protected final void onSuspend() {
		
	}

	@Override
	protected final void onResumeSetup() {
		
	}
	
	public final void refreshAvatarSelection() {
		for (int i = 0; i < avatarViews.length; i++) {
			// Shows the box only on the view whose id equals selectedId and hides it on every
			// other view.
			avatarViews[i].setBoxVisible(selectedId == avatarViews[i].getId());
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
		// The layout is set before super.onCreate because DialogActivity.onCreate looks up
		// close_img, content_flayout and the other shared views in it.
		setContentView(R.layout.choose_avatar_dialog_view);
		super.onCreate(savedInstanceState);
		// Makes DialogActivity.finishIfAllowed do nothing, so the back key cannot dismiss this
		// dialog.
		canClose = false;
		backImg = (ImageView) findViewById(R.id.back_img);
		sureBtn = (Button) findViewById(R.id.sure_btn);
		avatarScroll = (HorizontalScrollView) findViewById(R.id.avatar_hscrollview);
		avatarLayout = (RelativeLayout) findViewById(R.id.avatar_rlayout);
		
		AvatarButtonClickListener clickListener = new AvatarButtonClickListener(this);
		backImg.setOnClickListener(clickListener);
		sureBtn.setOnClickListener(clickListener);
		
		final int length = 20;
		avatarViews = new AvatarView[length];
		int avatarWidth = DisplayUtil.dipToPx(this, 56.0f);
		int xGap = DisplayUtil.dipToPx(this, 10.0f);
		int yGap = DisplayUtil.dipToPx(this, 22.0f);
		AvatarItemClickListener itemClickListener = new AvatarItemClickListener(this);
		
		for (int i = 0; i < length; i++) {
			AvatarView avatarView = new AvatarView(this);
			// Ids 1 to 20 match the index passed to ResourceIds.getAvatar and are the values
			// selectedId is compared with.
			avatarView.setId(i + 1);
			avatarView.setAvatarBackground(ResourceIds.getAvatar(Integer.valueOf(i + 1)));
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(avatarWidth, avatarWidth);
			avatarView.setOnClickListener(itemClickListener);
			avatarViews[i] = avatarView;
			// Ten avatars per row: for i = 13, row is 1 and column is 3, so the view sits
			// 3*(avatarWidth+xGap) from the left and avatarWidth+yGap from the top.
			int row = i / 10;
			lp.leftMargin = (i % 10) * (avatarWidth + xGap);
			lp.topMargin = row * (avatarWidth + yGap);
			avatarLayout.addView(avatarView, lp);
		}
	}
}
