/*
 * Builds the add-allies panel by inflating its layout, showing the player's own friend code in
 * three groups of three, and wiring one click listener to the add button, share tip and share
 * icon. Adding a friend checks the friend limit, validates three three-character input fields and
 * rejects the player's own code. It then shows loading and sends the joined nine-character code,
 * and AddFriendCallback handles the reply and clears the inputs. Sharing either starts
 * authorization through FacebookLoginListener or posts on a FacebookInviteThread.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.GameApi;
import com.dalrovel.common.util.ViewUtils;

/**
 * 添加盟友视图
 * 
 */
public final class AddAlliesView extends RelativeLayout {
	TextView allianceIdText;
	EditText idPart1Input;
	EditText idPart2Input;
	EditText idPart3Input;
	Button addFriendsButton;

	TextView shareTipText;

	ImageView facebookIcon;

	public AddAlliesView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.social_add_allies_view, this, true);
		allianceIdText = (TextView) findViewById(R.id.alliance_id);
		idPart1Input = (EditText) findViewById(R.id.frid_alliance1);
		idPart2Input = (EditText) findViewById(R.id.frid_alliance2);
		idPart3Input = (EditText) findViewById(R.id.frid_alliance3);
		addFriendsButton = (Button) findViewById(R.id.add_friends_btn);

		shareTipText = (TextView) findViewById(R.id.share_game_tip);
		facebookIcon = (ImageView) findViewById(R.id.share_game_facebook);

		// Wrapping the localized tip in <u> tags makes Html.fromHtml render it underlined.
		shareTipText.setText(Html.fromHtml("<u>" + context.getString(R.string.social_share_game_tip) + "</u>"));

		// friendCode needs at least nine characters, or substring throws. For example, 123456789
		// is shown as "123 456 789".
		String frId = AppBase.profile.friendCode;
		StringBuilder sb = new StringBuilder();
		sb.append(frId.substring(0, 3)).append(" ");
		sb.append(frId.substring(3, 6)).append(" ");
		sb.append(frId.substring(6, 9));
		allianceIdText.setText(sb.toString());

		// One listener serves all three controls and tells them apart by view id.
		AddAlliesClickListener addFriendsClickListener = new AddAlliesClickListener(this);
		shareTipText.setOnClickListener(addFriendsClickListener);
		facebookIcon.setOnClickListener(addFriendsClickListener);
		addFriendsButton.setOnClickListener(addFriendsClickListener);
	}

	public final void clearInputs() {
		idPart1Input.setText("");
		idPart2Input.setText("");
		idPart3Input.setText("");
	}

	public final void shareToFacebook() {
		com.flurry.android.f.a("facebook_icn_click");
		// The authorize branch runs only when a client exists and its a() returns false.
		// FacebookLoginListener then only saves the session and posts nothing, so sharing takes a
		// second click.
		if (AppBase.getFacebookClient() != null && !AppBase.getFacebookClient().a()) {
			// not authorized yet
			AppBase.getFacebookClient().a(MainActivity.instance, new String[] {}, new FacebookLoginListener(this));
		} else {
			Bundle parameters = new Bundle();
			String title = this.getResources().getString(R.string.share_title);
			parameters.putString("message", title);

			// share_email is formatted with the friend code first and the player name second.
			String desc = this.getResources().getString(R.string.share_email, AppBase.profile.friendCode,
					AppBase.profile.name);
			parameters.putString("description", desc);
			// The post runs on its own thread so the network call stays off the UI thread.
			new FacebookInviteThread(this, parameters).start();
		}
	}

	public final void addFriend() {
		// The limit is checked first, so a full friend list is rejected before any input is read
		// or cleared.
		if (AppBase.profile.friendCount >= AppBase.gameSettings.maxFriendCount) {
			ViewUtils.showToast(R.string.social_exceed_max_count, getContext());
		} else {
			// Each part is trimmed and must be exactly three characters long; the content is not
			// checked, so "ab1" passes. The first bad part is cleared and ends the check, and
			// later parts are left as typed.
			String idPart1 = idPart1Input.getText().toString().trim();
			if (idPart1.length() != 3) {
				ViewUtils.showToast(R.string.social_upon_id_incorrect, getContext());
				idPart1Input.setText("");
				return;
			}
			String idPart2 = idPart2Input.getText().toString().trim();
			if (idPart2.length() != 3) {
				ViewUtils.showToast(R.string.social_upon_id_incorrect, getContext());
				idPart2Input.setText("");
				return;
			}

			String idPart3 = idPart3Input.getText().toString().trim();
			if (idPart3.length() != 3) {
				ViewUtils.showToast(R.string.social_upon_id_incorrect, getContext());
				idPart3Input.setText("");
				return;
			}

			// For example, parts 123, 456 and 789 give 123456789. A code equal to the player's own
			// shows the same incorrect-id toast and clears only the third part.
			String fid = idPart1 + idPart2 + idPart3;
			if (fid.equals(AppBase.profile.friendCode)) {
				ViewUtils.showToast(R.string.social_upon_id_incorrect, getContext());
				idPart3Input.setText("");
				return;
			}

			// The loading shown here is hidden by AddFriendCallback.onSuccess.
			MainActivity.instance.showLoading();
			GameApi.getInstance().addFriend(new AddFriendCallback(this, getContext()), fid);
		}
	}
}
