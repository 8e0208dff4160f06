/*
 * Full-window panel that shows a MailMessage: its title, optional HTML content with clickable
 * links, an optional reward date line and one row per reward group. The constructor inflates the
 * layout into itself, looks up the child views, fills them from the message in bindData, wires the
 * close button and then attaches itself to the activity window through ViewUtils.addToWindow.
 * close() detaches the panel again through ViewUtils.removeFromParent. It is reached either from
 * the close button's CloseClickListener or from the back key.
 */
package com.dalrovel.common.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misaza.modernwar.R;
import com.misaza.modernwar.model.MailMessage;
import com.misaza.modernwar.model.RewardGroup;
import com.misaza.modernwar.model.RewardItem;
import com.dalrovel.common.util.DisplayUtil;
import com.dalrovel.common.util.ViewUtils;

public final class EventView extends RelativeLayout {
	TextView titleView;
	ImageView closeButton;
	LinearLayout contentLayout;
	TextView contentText;
	LinearLayout rewardsLayout;
	LinearLayout rewardsList;
	LinearLayout rewardsDateLayout;
	TextView rewardsDateText;
	EventCallback listener;
	MailMessage data;
	
	/**
	 * Constructing the panel also shows it, so no separate attach step is needed. data must be
	 * non-null, because bindData reads its fields without checking.
	 */
	public EventView (Context context, MailMessage data) {
		super(context);
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.huodong_view, this, true);
		// Being clickable lets the panel take touches aimed at views beneath it. Taking focus lets
		// it receive the back key in onKeyDown.
		setClickable(true);
		requestFocus();
		setFocusable(true);
		setFocusableInTouchMode(true);
		
		this.data = data;
		this.listener = null;
		
		titleView = (TextView)findViewById(R.id.title);
		closeButton = (ImageView)findViewById(R.id.close_btn);
		contentLayout = (LinearLayout)findViewById(R.id.huodong_content_llayout);
		contentText = (TextView)findViewById(R.id.huodong_content);
		rewardsLayout = (LinearLayout)findViewById(R.id.huodong_rewards_llayout);
		rewardsList = (LinearLayout)findViewById(R.id.rewards_list);
		rewardsDateLayout = (LinearLayout)findViewById(R.id.huodong_rewardsdate_llayout);
		rewardsDateText = (TextView)findViewById(R.id.huodong_rewardsdate);
		
		// The child lookups must come before bindData, which writes into those views. Binding also
		// finishes before the panel is added to the window.
		bindData();
		closeButton.setOnClickListener(new CloseClickListener(this));
		ViewUtils.addToWindow(this);
	}

	/**
	 * Sets the title, then shows or hides each optional block according to whether the message has
	 * data for it. Reward rows are appended to rewardsList, so calling this a second time would
	 * add them again.
	 */
	private void bindData() {
		titleView.setText(this.data.title);
		// Blank content text hides the content block. Otherwise the text is rendered as HTML with
		// clickable links.
		if (this.data.content == null || this.data.content.trim().length() == 0) {
			contentLayout.setVisibility(View.GONE);
		} else {
			contentText.setMovementMethod(LinkMovementMethod.getInstance());
			contentText.setText(Html.fromHtml(this.data.content));
			contentLayout.setVisibility(View.VISIBLE);
		}
		// rewardDate fills the reward date line, which is hidden when rewardDate is null or blank.
		if (this.data.rewardDate == null || this.data.rewardDate.trim().length() == 0) {
			rewardsDateLayout.setVisibility(View.GONE);
		} else {
			rewardsDateLayout.setVisibility(View.VISIBLE);
			rewardsDateText.setText(this.data.rewardDate);
		}
		
		// A null or empty rewardGroups list hides the whole rewards block.
		if (this.data.rewardGroups == null || this.data.rewardGroups.size() == 0) {
			rewardsLayout.setVisibility(View.GONE);
		} else {
			rewardsLayout.setVisibility(View.VISIBLE);
			// Each reward group becomes one horizontal row, made of an optional name followed by
			// an icon and an x-count for each item.
			for (int i = 0; i < this.data.rewardGroups.size(); i++) {
				RewardGroup group = (RewardGroup) this.data.rewardGroups.get(i);
				LinearLayout view = new LinearLayout(this.getContext());
				view.setBackgroundResource(R.drawable.shape_list_item);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				// Sizes are given in dp and passed through DisplayUtil.dipToPx to get pixel
				// values.
				int topMargin = DisplayUtil.dipToPx(this.getContext(), 5.0f);
				int leftPadding = DisplayUtil.dipToPx(this.getContext(), 20.0f);
				int topPadding = DisplayUtil.dipToPx(this.getContext(), 4.0f);
				layoutParams.topMargin = topMargin;
				layoutParams.gravity = Gravity.CENTER_VERTICAL;
				view.setPadding(leftPadding, topPadding, 0, topPadding);
				view.setLayoutParams(layoutParams);
				
				int nameMargin = DisplayUtil.dipToPx(this.getContext(), 10.0f);
				if (group.name != null) {
					TextViewArial txt = new TextViewArial(this.getContext());
					txt.setText(group.name);
					txt.setTextColor(Color.parseColor("#d0cfcc"));
					// A name with no items after it is drawn at 14sp, and a name that heads a row
					// of items at 18sp.
					if (group.items == null || group.items.size() == 0) {
						txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
					} else {
						txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
					}
					
					LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					llp.rightMargin = nameMargin;
					llp.gravity = Gravity.CENTER_VERTICAL;
					view.addView(txt, llp);
				}
				
				int iconWidth = DisplayUtil.dipToPx(this.getContext(), 50.0f);
				int iconMargin = DisplayUtil.dipToPx(this.getContext(), 2.0f);
				int countMargin = DisplayUtil.dipToPx(this.getContext(), 15.0f);
				if (group.items != null && group.items.size() > 0) {
					for (int j = 0; j < group.items.size(); j++) {
						RewardItem item = (RewardItem) group.items.get(j);
						ImageView img = new ImageView(this.getContext());
						// Each icon is a 50dp square, stretched to fit by FIT_XY, with a 2dp gap
						// before its count.
						LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(iconWidth, iconWidth);
						img.setLayoutParams(llp);
						llp.rightMargin = iconMargin;
						llp.gravity = Gravity.CENTER_VERTICAL;
						// item.iconId is used as a drawable resource id, and item.count as the count
						// shown after an x, so 3 shows as x3.
						img.setImageResource(item.iconId);
						img.setScaleType(ScaleType.FIT_XY);
						view.addView(img,llp);
						
						TextViewArial txt = new TextViewArial(this.getContext());
						txt.setText("x" + item.count);
						txt.setTextColor(Color.parseColor("#d0cfcc"));
						txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
						
						// A fresh params object is needed here because the earlier one now belongs
						// to the icon.
						llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						llp.rightMargin = countMargin;
						llp.gravity = Gravity.CENTER_VERTICAL;
						view.addView(txt, llp);
					}
				}
				// Rows stack in rewardsList in the order of rewardGroups, each at full width with
				// a 5dp top margin.
				rewardsList.addView(view);
			}
		}
	}
	
	/**
	 * Closing only removes the panel from the parent that addToWindow gave it.
	 */
	final void close() {
		ViewUtils.removeFromParent(this);
	}
	
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the panel and consumes the key; any other key goes to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.close();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
