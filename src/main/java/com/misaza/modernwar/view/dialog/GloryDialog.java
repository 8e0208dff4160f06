/*
 * Builds the glory dialog from its layout and fills it from the shared AppBase.gloryHolder.
 * Showing the dialog requests fresh glory info. GloryInfoCallback writes the reply into
 * gloryHolder and calls refreshView, and PvpChallengeCallback calls refreshView again after some
 * attack replies. Closing clears MainActivity's currentView and refreshes its status.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.GameApi;
import com.misaza.modernwar.model.ClientVersion;
import com.misaza.modernwar.resource.ResourceIds;

/**
 * Shows the current glory holder from AppBase.gloryHolder, with a challenge button and a tap
 * target that opens a description.
 */
public final class GloryDialog extends BaseDialogView{
	ImageView nationalFlag;
	ImageView questionImg;
	ImageView avatarImg;
	TextView levelText;
	TextView nameText;
	Button challengeBtn;

	
	public GloryDialog(Context context) {
		super(R.layout.glory_dialog_view, context);
		this.nationalFlag = ((ImageView)findViewById(R.id.national_flag));
		this.questionImg = ((ImageView)findViewById(R.id.question_img));
		this.avatarImg = ((ImageView)findViewById(R.id.avatar_show_img));
		this.levelText = ((TextView)findViewById(R.id.level));
		this.nameText = ((TextView)findViewById(R.id.name));
		this.challengeBtn = ((Button)findViewById(R.id.challenge_btn));
		// The label embeds gameSettings.challengeLevel, the same threshold ChallengeClick checks
		// before attacking.
		this.challengeBtn.setText(getContext().getString(R.string.btn_challenge, new Object[]{Integer.valueOf(AppBase.gameSettings.challengeLevel)}));
		this.challengeBtn.setOnClickListener(new ChallengeClick(this));
		this.questionImg.setOnClickListener(new ShowGloryDescClick(this));
		// Draws once from whatever holder is cached now; onShow later fetches a newer one.
		refreshView();
	}
	
	
	
	public final void refreshView()
	{
		// A null holder is replaced by an empty ClientVersion and stored back in AppBase, so the
		// lines below read its default fields instead of failing.
		if (AppBase.gloryHolder == null) {
			AppBase.gloryHolder = new ClientVersion();
		}
		this.nationalFlag.setImageResource(ResourceIds.getFlagMedium(AppBase.gloryHolder.nation));
		this.avatarImg.setImageResource(ResourceIds.getAvatarShow(AppBase.gloryHolder.avatar));
		this.levelText.setText(String.valueOf(AppBase.gloryHolder.level));
		this.nameText.setText(AppBase.gloryHolder.name);
	}
	
	
	@Override
	public final void onShow()
	{
		GameApi.getInstance().getGloryInfo(new GloryInfoCallback(this, getContext()));
	}
	
	@Override
	public final void onClose()
	{
		MainActivity.instance.currentView = null;
		MainActivity.instance.refreshStatus();
	}
}
