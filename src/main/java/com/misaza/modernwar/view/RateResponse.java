package com.misaza.modernwar.view;

import android.content.Context;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.ContextRequestDelegate;
import com.misaza.modernwar.app.AppBase;

/**
 * The rateState flag and the free animation change whatever ret says. Gold is added only when ret is
 * true.
 */
final class RateResponse extends ContextRequestDelegate
{
  final RateClickListener owner;

  RateResponse(RateClickListener rateClickListener, Context context)
  {
    super(context, 9);
    owner = rateClickListener;
  }

  @Override
  public void onSuccess()
  {
    if (body.optBoolean("ret"))
    {
      AppBase.profile.gold += AppBase.gameSettings.rateRewardGold;
    }
    AppBase.profile.rateState = 1;
    MainActivity.instance.hideRateAnim();
  }
}
