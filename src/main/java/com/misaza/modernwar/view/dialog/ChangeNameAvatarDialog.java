/*
 * Dialog for choosing a new name and one of 20 avatars before paying the rename price in gold.
 * Avatar taps go to one AvatarClickListener, which records the selected id and calls
 * refreshAvatarSelection. The buy button goes to ConfirmNameListener, which validates input and
 * sends the request through ChangeNameCallback, which reads newName and selectedAvatarId back from
 * this dialog.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.resource.ResourceIds;
import com.misaza.modernwar.view.AvatarView;
import com.dalrovel.common.util.DisplayUtil;

public final class ChangeNameAvatarDialog extends BaseDialogView {
	EditText nameEdit;
	HorizontalScrollView avatarScroll;
	RelativeLayout avatarLayout;
	Button buyButton;
	/**
	 * Set by ConfirmNameListener from the edit box, then read by ChangeNameCallback once the
	 * server accepts the change.
	 */
	String newName;
	/**
	 * Id of the chosen avatar view; 0 means none chosen, because the views use ids 1 to 20.
	 */
	int selectedAvatarId;
	AvatarView[] avatarViews;

	public ChangeNameAvatarDialog(Context context) {
		super(R.layout.change_name_avatar_dialog_view, context);
		this.selectedAvatarId = 0;
		this.nameEdit = ((EditText) this.findViewById(R.id.name_edit));
		this.avatarScroll = ((HorizontalScrollView) this
				.findViewById(R.id.avatar_hscrollview));
		this.avatarLayout = ((RelativeLayout) this
				.findViewById(R.id.avatar_rlayout));
		this.buyButton = ((Button) this.findViewById(R.id.buy_btn));
		// The buy button shows the rename price instead of a label.
		this.buyButton.setText(String.valueOf(AppBase.gameSettings.renamePrice));
		this.avatarViews = new AvatarView[20];
		// Sizes are converted from dp to pixels once and reused for every avatar.
		int avatarSize = DisplayUtil.dipToPx(this.getContext(), 56f);
		int columnGap = DisplayUtil.dipToPx(this.getContext(), 10f);
		int rowGap = DisplayUtil.dipToPx(this.getContext(), 22f);
		AvatarClickListener clickListener = new AvatarClickListener(this);

		// 20 avatars laid out in rows of 10; view ids are the avatar ids 1..20
		int index;
		for (index = 0; index < 20; ++index) {
			AvatarView avatarView = new AvatarView(this.getContext());
			avatarView.setId(index + 1);
			avatarView.setAvatarBackground(ResourceIds.getAvatar(Integer
					.valueOf(index + 1)));
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					avatarSize, avatarSize);
			avatarView.setOnClickListener(clickListener);
			this.avatarViews[index] = avatarView;
			// Position example: index 13 is in row 1 and column 3, so its left margin is 3×(10+56)
			// dp = 198 dp and its top margin is 1×(22+56) dp = 78 dp, both in pixels.
			int row = index / 10;
			params.leftMargin = (index % 10) * (columnGap + avatarSize);
			params.topMargin = row * (rowGap + avatarSize);
			this.avatarLayout.addView(avatarView, params);
		}

		this.buyButton.setOnClickListener(new ConfirmNameListener(this));
	}

	/**
	 * Shows the selection box only on the view whose id equals selectedAvatarId, so a value of 0
	 * clears every box.
	 */
	public final void refreshAvatarSelection() {
		int index = 0;
		while (index < 20) {
			this.avatarViews[index].setBoxVisible(this.avatarViews[index].getId() == this.selectedAvatarId);
			++index;
		}
	}

	@Override
	public final void onShow() {
	}

	@Override
	public final void onClose() {
		// Drops MainActivity's references to this dialog so a new one is built next time.
		MainActivity.instance.changeNameAvatarDialog = null;
		MainActivity.instance.currentView = null;
	}
}
