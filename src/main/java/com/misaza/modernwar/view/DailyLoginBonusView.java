/*
 * Shows the daily login reward strip with one DailyLoginItemView per entry of
 * dailyLoginInfo.rewards. Today's entry is highlighted and its reward is named in the tip text,
 * and a non-blank tip message is shown as a toast. The view adds itself to the window at the end
 * of the constructor, and closing it clears the shared AppBase.dailyLoginInfo.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.misaza.modernwar.R;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.model.DailyLoginInfo;
import com.misaza.modernwar.model.RewardDay;
import com.dalrovel.common.util.DisplayUtil;
import com.dalrovel.common.util.FormatUtils;
import com.dalrovel.common.util.ViewUtils;

/**
 * 每日登陆界面
 * 
 */
public final class DailyLoginBonusView extends BaseDialogView {

	public DailyLoginBonusView(Context context, DailyLoginInfo dailyLoginInfo) {
		super(R.layout.daily_login_bonus_view, context);

		LinearLayout.LayoutParams firstItemParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		LinearLayout.LayoutParams nextItemParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Every item after the first shares these params and gets a 4 dp left gap, while the first
		// item sits flush.
		nextItemParams.leftMargin = DisplayUtil.dipToPx(context, 4f);

		// i is the 1-based day number compared with dailyLoginInfo.today, and reward i sits at
		// list index i - 1. If today is outside 1..size, nothing is highlighted and the tip text
		// stays as laid out.
		for (int i = 1; i <= dailyLoginInfo.rewards.size(); i++) {
			RewardDay rewardDay = (RewardDay) dailyLoginInfo.rewards.get(i - 1);
			DailyLoginItemView dailyLoginView = new DailyLoginItemView(context,
					i, i == dailyLoginInfo.today, rewardDay);
			if (i > 1) {
				contentsLayout.addView(dailyLoginView, nextItemParams);
			} else {
				contentsLayout.addView(dailyLoginView, firstItemParams);
			}
			if (i == dailyLoginInfo.today) { // 显示已经领取了什么
				// Type 0 is cash, and any other type is treated as gold.
				if (rewardDay.type == 0) {
					rewardTipText.setText(getContext().getString(
							R.string.daily_login_you_get_cash,
							FormatUtils.formatCount(rewardDay.amount)));
				} else {
					rewardTipText.setText(getContext().getString(
							R.string.daily_login_you_get_gold,
							FormatUtils.formatCount(rewardDay.amount)));
				}
			}
		}

		// 有提示消息时弹出显示
		if (FormatUtils.isNotBlank(dailyLoginInfo.tipMessage)) {
			String msg = dailyLoginInfo.tipMessage;
			Context viewContext = getContext();
			if (viewContext != null) {
				Toast.makeText(viewContext, msg, Toast.LENGTH_SHORT).show();
			}
		}
		ViewUtils.addToWindow(this);
	}

	/**
	 * Field initializers run after super(...) returns and before the constructor body, so these
	 * lookups happen after the layout id is passed up and are ready for the loop.
	 */
	LinearLayout contentsLayout = (LinearLayout) findViewById(R.id.contents_layout);
	// 提示语
	TextView rewardTipText = (TextView) findViewById(R.id.reword_tip);

	@Override
	public void onClose() {
		// Closing this dialog clears AppBase.dailyLoginInfo.
		AppBase.dailyLoginInfo = null;
	}
}
