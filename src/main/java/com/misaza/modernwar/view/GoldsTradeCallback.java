/*
 * Handles a successful order request for a gold pack. A non-blank tradeNoUpon from the response
 * starts the Alipay payment in GoldsDialogActivity with the owner's goldPack. A missing or blank
 * value shows a server error toast instead.
 */
package com.misaza.modernwar.view;

import android.content.Context;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.dialog.GoldsDialogActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ContextRequestDelegate;
import com.dalrovel.common.util.FormatUtils;
import com.dalrovel.common.util.ViewUtils;

final class GoldsTradeCallback extends ContextRequestDelegate
{
    final GoldItemView owner;
    
    GoldsTradeCallback(GoldItemView goldItemView, Context context)
    {
      super(context, 0);
      owner = goldItemView;
    }
    
    @Override
    public final void onSuccess()
    {
      String tradeNo = body.optString("tradeNoUpon");
      if (FormatUtils.isNotBlank(tradeNo))
      {
    	  GoldsDialogActivity.instance.startAlipayPay(tradeNo, owner.goldPack);
        AppBase.deviceId = tradeNo;
        AppBase.worldData = owner.goldPack;
      }
      else {
        ViewUtils.showToast(R.string.common_server_error, owner.getContext());
      }
      // Runs after both branches, so the loading indicator is hidden whether payment started or
      // the error toast was shown.
      GoldsDialogActivity.instance.hideLoading();
    }
  }
