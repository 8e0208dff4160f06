/*
 * Displays one gold pack for sale: its count, list price and, when the pack has one, a discount
 * line. Prices carry an RMB suffix in debug mode and a $ suffix otherwise. The buy button gets a
 * GoldBuyClickListener, and the static helpers either start an Alipay order or open a
 * PayMethodView for the view's goldPack.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.MobileSecurePayHelper;
import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.dialog.GoldsDialogActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.GameApi;
import com.misaza.modernwar.model.GemProduct;
import com.dalrovel.common.util.ViewUtils;

/**
 * 每一个项目的详细内容
 * 
 */
public final class GoldItemView extends RelativeLayout
{

  public GoldItemView(Context context, GemProduct goldPack)
  {
    super(context);
    ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
        R.layout.gold_item_view, this, true);
    goldCountText = (TextView) findViewById(R.id.gold_count);
    origPriceText = (TextView) findViewById(R.id.orig_price);
    discountText = (TextView) findViewById(R.id.discount);
    discountPriceText = (TextView) findViewById(R.id.discount_price);
    buyButton = (Button) findViewById(R.id.buy_btn);

    buyButton.setOnClickListener(new GoldBuyClickListener(this));

    // The static helpers read goldPack from the view, so it is kept as a field rather than used
    // only here.
    this.goldPack = goldPack;

    goldCountText.setText(String.valueOf(this.goldPack.count));
    // debugMode chooses vipPrice with an "RMB" suffix, and otherwise basePrice with "$". The
    // discounted price follows the same switch through discountedPrice(true) or
    // discountedPrice(false).
    if (AppBase.debugMode)
    {
      origPriceText.setText(this.goldPack.vipPrice + "RMB");
    }
    else
    {
      origPriceText.setText(this.goldPack.basePrice + "$");
    }

    // Discount views appear only when discountPercent is above 0. For example, 20 is shown as "20%".
    if (goldPack.discountPercent > 0)
    {
      discountText.setVisibility(VISIBLE);
      discountPriceText.setVisibility(VISIBLE);
      discountText.setText(getContext().getString(R.string.golds_discount, goldPack.discountPercent + "%"));
      if (AppBase.debugMode)
      {
        discountPriceText.setText(this.goldPack.discountedPrice(true) + "RMB");
      }
      else
      {
        discountPriceText.setText(this.goldPack.discountedPrice(false) + "$");
      }
    }
    else
    {
      // GONE also drops the discount views from the layout instead of only hiding them.
      discountText.setVisibility(GONE);
      discountPriceText.setVisibility(GONE);
    }
  }

  /**
   * 通过支付宝购买
   */
  static void payWithAlipay(GoldItemView view)
  {
    // The pay helper is created lazily on GoldsDialogActivity.instance and reused for later
    // purchases.
    if (GoldsDialogActivity.instance.payHelper == null)
    {
      GoldsDialogActivity.instance.payHelper = new MobileSecurePayHelper(view.getContext());
    }
    // The loading indicator is shown and the order sent only when payHelper.a() returns true;
    // otherwise the click does nothing.
    if (GoldsDialogActivity.instance.payHelper.a())
    {
      GoldsDialogActivity.instance.showLoading();
      GameApi.getInstance().addAlipayOrder(view.goldPack.id, new GoldsTradeCallback(view, view.getContext()));
    }
  }

  /**
   * 显示支付方式选择界面
   */
  static void showPayChannels(GoldItemView view)
  {
    ViewUtils.addToWindow(new PayMethodView(view.getContext(), view.goldPack));
  }

  TextView goldCountText;
  TextView origPriceText;
  TextView discountText;
  TextView discountPriceText;
  Button buyButton;
  GemProduct goldPack;

}
