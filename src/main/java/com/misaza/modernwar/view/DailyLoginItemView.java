/*
 * Renders one day of the daily login strip: a day label from a format string, the reward amount,
 * and a cash or gold icon. The isToday flag chooses between the active text colors and images and
 * the dimmed colors with the disable drawables.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misaza.modernwar.R;
import com.misaza.modernwar.model.RewardDay;
import com.dalrovel.common.util.FormatUtils;

/**
 * 每日登陆的一天
 * 
 */
public final class DailyLoginItemView extends RelativeLayout {

	public DailyLoginItemView(Context context, int day, boolean isToday, RewardDay rewardInfo) {
		super(context);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.daily_login_bonus_item_view, this, true);

		dayLabel = (TextView) findViewById(R.id.day_lable);
		rewardIcon = (ImageView) findViewById(R.id.img);
		rewardCountText = (TextView) findViewById(R.id.reward_count);

		// The day number fills the format argument of daily_day1; for example, the third item gets
		// 3.
		dayLabel.setText(getContext().getString(R.string.daily_day1, day));

		// 显示奖励的金币或者现金数量
		if (rewardInfo.amount > 0) {
			rewardCountText.setText(FormatUtils.formatCount(rewardInfo.amount));
		} else {
			rewardCountText.setText("?");
		}

		// 设置图片和颜色
		if (isToday) {
			dayLabel.setTextColor(Color.parseColor("#8cac35"));
			rewardCountText.setTextColor(Color.parseColor("#ffe700"));
			// 判断现金还是金币
			if (rewardInfo.type == 0) {
				rewardIcon.setImageResource(R.drawable.daily_login_cash_img);
			} else {
				rewardIcon.setImageResource(R.drawable.daily_login_gold_img);
			}
		} else {
			dayLabel.setTextColor(Color.parseColor("#d0cfcc"));
			rewardCountText.setTextColor(Color.parseColor("#D0CFCC"));
			// 判断现金还是金币
			if (rewardInfo.type == 0) {
				rewardIcon.setImageResource(R.drawable.daily_login_cash_img_disable);
			} else {
				rewardIcon.setImageResource(R.drawable.daily_login_gold_img_disable);
			}
		}
	}

	ImageView rewardIcon;
	TextView dayLabel;
	TextView rewardCountText;

}
