/*
 * Click handler for a gold pack's buy action. In debug mode it calls payWithAlipay directly;
 * otherwise it calls showPayChannels. Both calls go to static methods of GoldItemView with the
 * owning item.
 */
package com.misaza.modernwar.view;

import android.view.View;

import com.misaza.modernwar.app.AppBase;
import com.dalrovel.common.view.ClickHandler;

final class GoldBuyClickListener extends ClickHandler
{
  final GoldItemView owner;
  
  GoldBuyClickListener(GoldItemView goldItemView)
  {
    owner = goldItemView;
  }
  
  @Override
  public final void click(View v)
  {
    if (AppBase.debugMode)
    {
    	GoldItemView.payWithAlipay(owner);
    }
    else
    {
    	GoldItemView.showPayChannels(owner);
    }
  }
}
