/*
 * Runs the gold shop dialog. onCreate clears MainActivity.screenVisible and stores this as the
 * static instance, then shows the cached AppBase.goldProductList or shows loading while
 * GameApi.getRechargeList fetches it. showGoldItems lays the products out two per row.
 * startAlipayPay builds a signed order string and passes it to MobileSecurePayer along with
 * payHandler, and the payer's result reaches onPayResult, which confirms the order with GameApi.
 * onClose undoes the static state set in onCreate.
 */
package com.misaza.modernwar.activity.dialog;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.BaseHelper;
import com.alipay.MobileSecurePayHelper;
import com.alipay.MobileSecurePayer;
import com.alipay.ResultChecker;
import com.alipay.Rsa;
import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.GameApi;
import com.misaza.modernwar.model.GemProduct;
import com.misaza.modernwar.view.ConfirmDialogView;
import com.misaza.modernwar.view.GoldItemView;
import com.misaza.modernwar.view.dialog.PayResultListener;
import com.dalrovel.common.net.BaseApiClient;
import com.dalrovel.common.util.DisplayUtil;
import com.dalrovel.common.util.Logger;
import com.dalrovel.common.util.FormatUtils;
import com.dalrovel.common.util.ViewUtils;

import java.net.URLEncoder;

public class GoldsDialogActivity extends DialogActivity {
	static String TAG = "GoldsDialogActivity";
	public static String deviceReferenceToken;
	
	public static boolean isPaying = false;
	
	/**
	 * Points at the open shop from onCreate until onClose clears it.
	 */
	public static GoldsDialogActivity instance;
	
	ImageView freeGoldImg;
	GoldItemView[] goldItemViews;
	RelativeLayout goldsLayout;
	TextView buyGoldTip;
	Button failureFeedbackBtn;
    public MobileSecurePayHelper payHelper;
    /**
     * Shown while a payment runs; onPayResult dismisses and clears it.
     */
    ProgressDialog payProgress = null;
    
    /**
     * Receives the payer's result messages; startAlipayPay passes it to MobileSecurePayer.
     */
    public Handler payHandler = new GoldsMessageHandler(this);
    public Runnable payReadyTask = new PayReadyTask(this);
    public Runnable payFallbackTask = new PayFallbackTask(this);
    
    boolean retryShown = false;
	
	@Override
	protected final void onSuspend() {
		
	}

	@Override
	protected final void onResumeSetup() {
		// Updates the cash and gold labels each time the dialog resumes, for example after a
		// purchase changed AppBase.profile.
		refreshCounts();
	}

	/**
	 * Handles the result string delivered by the secure payer.
	 */
	final void onPayResult(Message message) {
		// The memo is the text between "memo=" and the later ";result="; for
		// "status=x;memo=done;result=y" it is "done". If ";result=" is missing, indexOf gives -1
		// and substring throws.
		String result = (String) message.obj;
		try {
			// A failure while dismissing is printed and ignored, so the result is still processed.
			if (payProgress != null) {
				payProgress.dismiss();
				payProgress = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		int memoIndex = result.indexOf("memo=");
		String memo = result.substring("memo=".length() + memoIndex, result.indexOf(";result="));
		try {
			// When the checker's a() returns true, the order is confirmed with status 1 and
			// GoldsPayCallback handles the reply; the return skips the code below.
			if (new ResultChecker(result).a()) {
				GameApi.getInstance().confirmAlipayOrder(AppBase.deviceId, 1, new GoldsPayCallback(this));
				return;
			}
			// Otherwise, or if the check throws, the memo is shown, the order is confirmed with
			// status 2 and no callback, and the cached worldData and deviceId are cleared.
			BaseHelper.a(this, "\u63d0\u793a", memo);
		} catch (Throwable th) {
			BaseHelper.a(this, "\u63d0\u793a", memo);
		}
		GameApi.getInstance().confirmAlipayOrder(AppBase.deviceId, 2, null);
		AppBase.worldData = null;
		AppBase.deviceId = null;
	}

	final void showGoldItems() {
		// A null or empty product list shows the server error panel instead.
		if (null != AppBase.goldProductList && AppBase.goldProductList.size() != 0) {
			if (goldsLayout.getParent() == null) {
				contentLayout.removeAllViews();
				contentLayout.addView(goldsLayout);
			}
			int offset = DisplayUtil.dipToPx(this, 6.0f);
			// The array is replaced and new item views are built on each call.
			goldItemViews = new GoldItemView[AppBase.goldProductList.size()];
			for (int i = 0; i < AppBase.goldProductList.size(); i++) {
				GoldItemView itemView = new GoldItemView(this, (GemProduct) AppBase.goldProductList.get(i));
				// Ids start at 1, so a BELOW rule can name an earlier item by its id.
				itemView.setId(i + 1);
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				// Even indices go to the left and odd indices to the right, giving two columns.
				if (i % 2 == 0) {
					lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				} else {
					lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				}
				// From the third item on, each item sits under the one two places earlier: for i =
				// 4 (id 5) the rule names id 3, which is the item at i = 2 in the same column.
				if (i > 1) {
					lp.addRule(RelativeLayout.BELOW, (i + 1) - 2);
					lp.topMargin = offset;
				}
				goldsLayout.addView(itemView, lp);
				goldItemViews[i] = itemView;
			}
			if (FormatUtils.isNotBlank(AppBase.goldTip)) {
				buyGoldTip.setText(AppBase.goldTip);
			}
		} else {
			showServerError();
		}
	}

	public final void initPayLibrary() {
		// The result of f() picks which task is posted to the app handler: payFallbackTask when it
		// returns true, payReadyTask otherwise.
		com.c.a.a.b.a(this, "YOUR_APP_ID", new PayResultListener());
		com.c.a.a.b.a().b("en_US");
		if (com.c.a.a.b.a().f()) {
			AppBase.instance.handler.post(payFallbackTask);
		} else {
			AppBase.instance.handler.post(payReadyTask);
		}
	}
    public final void startAlipayPay(String orderId, GemProduct product) {
    	
    	// The fields are key="value" pairs joined by "&"; the signature is computed over exactly
    	// this string, so any change here changes what gets signed.
    	String orderInfo = "";
    	orderInfo+="partner=\"" + "YOUR_PARTNER_ID" + "\"";
    	orderInfo+="&";
    	orderInfo+="seller=\"" + "YOUR_PARTNER_ID" + "\"";
    	orderInfo+= "&";
    	orderInfo+="out_trade_no=\"" + orderId + "\"";
    	orderInfo+= "&";
    	orderInfo+="subject=\"" + getResources().getString(R.string.app_name) + " " + product.count + " Glods" + "\"";
    	orderInfo+= "&";
    	orderInfo+="body=\"" + getResources().getString(R.string.app_name) + " " + product.count + " Golds" + "\"";
    	orderInfo+= "&";
    	// The charged amount comes from discountedPrice(true).
    	orderInfo+="total_fee=\"" + product.discountedPrice(true) + "\"";
    	orderInfo+= "&";
    	// The callback path carries the player id and the order id, as in
    	// baseUrl/alipayorder/callback/playerId/orderId.
    	orderInfo+="notify_url=\"" + BaseApiClient.baseUrl + "/alipayorder/callback/" + AppBase.instance.getPlayerId()+"/" + orderId + "\"";
		String privateKey = "YOUR_RSA_PRIVATE_KEY";
        // The value from Rsa.a over orderInfo and the key is URL-encoded, quoted, and appended as
        // sign, followed by sign_type.
        final String orderParam = orderInfo + "&" + "sign=" + "\"" + URLEncoder.encode(Rsa.a(orderInfo, privateKey)) + "\"" + "&" + "sign_type=\"RSA\"" ;
        MobileSecurePayer msp = new MobileSecurePayer();
        boolean bRet = msp.a(orderParam, payHandler, GoldsDialogActivity.this);
       
        // The progress dialog appears only when the payer accepted the request; onPayResult
        // dismisses it later.
        if (bRet) {
        	payProgress = BaseHelper.a(this, "正在支付");
        }
    }

	@Override
	public final void onClose() {
		// Reverses onCreate; once screenVisible is true again, GameTickTask may call initTapjoy
		// again.
		isPaying = false;
		instance = null;
		MainActivity.screenVisible = true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger.log(TAG, "requestCode=" + requestCode + ", resultCode=" + resultCode);
		// Only request code 101 is handled. On RESULT_OK, AppBase.worldData.count is added to the
		// profile's gold, so worldData must be set; the cached values are cleared in every case.
		if (requestCode == 101) {
			if (resultCode == RESULT_OK) {
				ViewUtils.showToast(R.string.payment_succeeded, this);
				AppBase.profile.gold += AppBase.worldData.count;
			} else if (resultCode == RESULT_CANCELED) {
				ViewUtils.showToast(R.string.payment_cancel, this);
			} else {
				ViewUtils.showToast(R.string.payment_failed, this);
			}
			AppBase.worldData = null;
			AppBase.playerName = null;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.golds_dialog_view);
		super.onCreate(savedInstanceState);
		// While this flag is false, GameTickTask does not call initTapjoy.
		MainActivity.screenVisible = false;
		instance = this;
		failureFeedbackBtn = (Button) findViewById(R.id.failure_feedback_btn);
		freeGoldImg = (ImageView) findViewById(R.id.get_free_img);
		buyGoldTip = (TextView) findViewById(R.id.buy_gold_tip);
		goldsLayout = (RelativeLayout) findViewById(R.id.content_rlayout);
		if (null != freeGoldImg) {
			// Free gold stays visible when settings have not loaded yet.
			if (AppBase.gameSettings == null || AppBase.gameSettings.freeGoldEnabled) {
				freeGoldImg.setVisibility(View.VISIBLE);
				freeGoldImg.setOnClickListener(new GetFreeClickListener(this));
			} else {
				freeGoldImg.setVisibility(View.GONE);
			}
		}
		if (null != failureFeedbackBtn) {
			failureFeedbackBtn.setOnClickListener(new FeedbackClickListener(this));
		}
		// With no cached products, the loading view fills the content slot until GoldsLoadCallback
		// receives the list.
		if (AppBase.goldProductList == null || AppBase.goldProductList.size() == 0) {
			showContentLoading();
			GameApi.getInstance().getRechargeList(new GoldsLoadCallback(this, this));
		} else {
			showGoldItems();
		}
		initServerUrl();
		// PayCheckThread starts only outside debug mode and when f() returns false.
		if (!AppBase.debugMode && !com.c.a.a.b.a().f()) {
			Thread payThread = new PayCheckThread(this);
			payThread.start();
		}
	}

	public final void showRetryDialog() {
		// Resets retryShown, then shows a retry or cancel confirm view whose choice goes to
		// RetryDialogCallback.
		retryShown = false;
		new ConfirmDialogView(this, R.layout.common_yes_or_on_view, R.string.btn_retry, R.string.btn_cancel,
				R.string.paypal_init_fail_tip, new RetryDialogCallback(this));
	}
	
}
