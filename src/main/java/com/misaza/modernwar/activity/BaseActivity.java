package com.misaza.modernwar.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.View;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.dialog.GoldsDialogActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.view.GoldLessView;
import com.misaza.modernwar.view.DeathView;
import com.misaza.modernwar.view.CantFightView;
import com.misaza.modernwar.view.CashLessView;
import com.misaza.modernwar.view.FillDialog;
import com.misaza.modernwar.view.DialogCloseListener;
import com.tapjoy.d;
import com.dalrovel.common.net.BaseApiClient;
import com.dalrovel.common.util.DeviceUtils;
import com.dalrovel.common.util.ViewUtils;
import com.dalrovel.common.util.Logger;
import com.dalrovel.common.view.ProcessingView;
import com.waps.AppConnect;

/**
 * 基本的Activity类.
 */
public abstract class BaseActivity extends Activity {

	private PowerManager.WakeLock wakeLock;

	private ProcessingView loadingDialog;

	CantFightView tipDialog;

	GoldLessView goldLessDialog;

	CashLessView cashLessDialog;

	/** 弹出框关闭监听 */
	protected DialogCloseListener closeListener;

	/** 位置 */
	int[] viewLocation;

	DeathView deathDialog;

	/** 当活动被恢复时执行 */
	protected abstract void onResumeSetup();

	/** 当活动被挂起时执行 */
	protected abstract void onSuspend();

	/** 当用户按下返回键时执行 */
	public abstract void onBackKey();

	/** 补充弹出框 */
	public FillDialog fillDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here, so the system default finish never runs. Each subclass decides
		// what back does in onBackKey().
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			onBackKey();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The lock can be unheld if acquire threw in onResume. The isHeld check avoids releasing a
		// lock that was never acquired.
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
		}
		// The screen lock is released before the subclass suspends.
		onSuspend();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A fresh wake lock is created on every resume. The previous one was released in onPause.
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// 设置一个亮屏的WakeLock：
		wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "BaseActivity");
		try {
			wakeLock.acquire();
		} catch (SecurityException e) {
			Logger.log(
					"BaseActivity",
					"You have to add\n\t<uses-permission android:name=\"android.permission.WAKE_LOCK\"/>\nto your AndroidManifest.xml ");
		}
		// Subclass setup runs last, after the wake lock attempt.
		onResumeSetup();
	}

	/**
	 * 显示弹出信息.
	 * 
	 * @param resId
	 *            字符串资源ID.
	 * @see R#string
	 */
	public final void showTip(int resId) {
		// One dialog per activity is created lazily and reused. Later calls only swap the message.
		if (tipDialog == null) {
			tipDialog = new CantFightView(this, resId, null);
		} else {
			tipDialog.setTip(resId);
		}
		ViewUtils.addToWindow(tipDialog);
	}

	/**
	 * 弹出排名.
	 */
	public final void showFillDialog(int fillType, int fillPrice, DialogCloseListener listener) {
		if (fillDialog == null) {
			fillDialog = new FillDialog(this);
		}
		fillDialog.show(fillType, fillPrice, listener);
	}

	/**
	 * 在视图绘制后显示引导.
	 * 
	 * @param view
	 *            要显示引导的视图。
	 */
	public final void showAt(View view, int offsetX, int offsetY, GuideCallback callback) {
		viewLocation = new int[2];
		// Posting delays the guide until the view has been laid out, so its on-screen position is
		// known by then. viewLocation is reset on every call.
		view.post(new FingerGuideRunnable(this, view, offsetX, offsetY, callback));
	}

	/**
	 * 带返回值的显示Activity.
	 * 
	 * @param cls
	 *            Activity.class.
	 * @param requestCode
	 *            请求码.
	 */
	public final void launchForResult(Class cls, int requestCode) {
		Intent intent = new Intent();
		intent.setClass(BaseActivity.this, cls);
		startActivityForResult(intent, requestCode);
	}

	/**
	 * 显示一个带的参数的Activity.
	 * 
	 * @param params
	 *            参数。
	 * @param cls
	 *            Activity.class。
	 */
	public final void launchWithParams(String[] params, Class cls) {
		Intent intent = new Intent();
		intent.setClass(this, cls);
		if (params != null) {
			intent.putExtra("params", params);
		}
		startActivity(intent);
	}

	/**
	 * 显示错误信息.
	 * 
	 * @param error
	 *            1：对方军队实力太弱,2、3：我方军队实力太弱,4：版本升级了,5：已经是指挥了,6：指挥位置不够,7：不是族长了,9：
	 *            等级太低,10：等级太高,13：正在战斗
	 */
	public final void showPvpError(int error) {
		// The death state is checked before the error code and overrides it: 2 shows a tip, and 1
		// shows the death dialog whatever the error is.
		if (AppBase.battleResult.deathState == 2) {
			showTip(R.string.pvp_error_tip_other_death);
		} else if (AppBase.battleResult.deathState == 1) {
			showDeathDialog();
		} else {
			switch (error) {
				case 1:
					showTip(R.string.pvp_error_tip_other_weak);
					break;
				case 2:
					showTip(R.string.pvp_error_tip_my_weak);
					break;
				// 2 and 3 show the same message.
				case 3:
					showTip(R.string.pvp_error_tip_my_weak);
					break;
				case 4:
					// 处理版本升级：
					ViewUtils.showToast(R.string.pvp_error_tip_version_update,
							this);
					break;
				case 5:
					showTip(R.string.pvp_error_tip_also_commando);
					break;
				case 6:
					showTip(R.string.pvp_error_tip_commando_pos_less);
					break;
				case 7:
					ViewUtils.showToast(R.string.pvp_error_tip_not_master,
							this);
					break;
				case 8:
					showFillDialog(3, 0, null);
					break;
				case 9:
					showTip(R.string.pvp_error_tip_level_low);
					break;
				case 10:
					showTip(R.string.pvp_error_tip_level_high);
					break;
				case 11:
					showCashLessDialog();
					break;
				case 12:
					showGoldLessDialog(0);
					break;
				case 13:
					showTip(R.string.pvp_error_fighting);
					break;
				// Unlisted codes do nothing.
				default:
					break;
			}
		}
	}

	/**
	 * 显示金币不足弹出框.
	 * 
	 * @param needCount
	 *            所需的金币数。
	 */
	public final void showGoldLessDialog(int needCount) {
		if (goldLessDialog == null) {
			goldLessDialog = new GoldLessView(this);
		}
		// Passes the current gold from the profile, so AppBase.profile must be set before this is
		// called.
		goldLessDialog.setCounts(needCount, AppBase.profile.gold);
	}

	/**
	 * 显示加载框.
	 */
	public final void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = new ProcessingView(this);
		}
		ViewUtils.addToWindow(loadingDialog);
	}

	/** 隐藏加载框 */
	public final void hideLoading() {
		if (loadingDialog != null) {
			ViewUtils.removeFromParent(loadingDialog);
		}
	}

	/**
	 * 显示广告墙.
	 * 
	 * @see AppConnect
	 */
	public final void showOffers() {
		// Debug builds use AppConnect. Otherwise the d client is initialised once, on first use
		// when d.a() is null.
		if (AppBase.debugMode) {
			AppConnect.getInstance(this).showOffers(this);
		} else {
			// 初始化Tapjoy offers:
			if (d.a() == null) {
				// 参数 1: 本环境 context
				// 参数 2: 你的TapJoy account (应用)的 App Id.
				// 参数 3: 你的TapJoy account (应用)的 Secret Key.

				d.a(this, "YOUR_TAPJOY_APP_ID", "YOUR_TAPJOY_SECRET_KEY");
			}

			// 设置用户 ID
			d.a().a(String.valueOf(AppBase.instance.getPlayerId()));

			// 显示 offers:
			d.a().b("YOUR_TAPJOY_APP_ID");
		}
	}

	public final void showTapjoy() {
		// 初始化Tapjoy offers:
		if (d.a() == null) {
			// 参数 1: 本环境 context
			// 参数 2: 你的TapJoy account (应用)的 App Id.
			// 参数 3: 你的TapJoy account (应用)的 Secret Key.

			d.a(this, "YOUR_TAPJOY_APP_ID", "YOUR_TAPJOY_SECRET_KEY");
		}

		// 设置用户 ID
		d.a().a(String.valueOf(AppBase.instance.getPlayerId()));

		// 显示 offers:
		d.a().b("YOUR_TAPJOY_CURRENCY_ID");
	}

	/**
	 * 初始化服务器的链接.<br>
	 * 链接到真实的环境，还是调试环境。
	 * 
	 * @see BaseApiClient#backupUrl
	 * @see BaseApiClient#defaultUrl
	 * @see BaseApiClient#jsonUrl
	 * @see AppBase#debugMode
	 */
	public final void initServerUrl() {
		// Must run before any request that uses BaseApiClient.baseUrl or jsonUrl, because both are
		// set here. jsonUrl is always the server URL plus "/json".
		AppBase.debugMode = DeviceUtils.isDebugMode(this);
		if (AppBase.debugMode) {
			BaseApiClient.baseUrl = BaseApiClient.backupUrl;
		} else {
			BaseApiClient.baseUrl = BaseApiClient.defaultUrl;
		}
		BaseApiClient.jsonUrl = BaseApiClient.baseUrl + "/json";
	}

	/** 显示现金不足弹出框 */
	public final void showCashLessDialog() {
		if (cashLessDialog == null) {
			cashLessDialog = new CashLessView(this);
		}
		cashLessDialog.refreshView();
	}

	/** 显示支付弹出框 */
	public final void showGoldsDialog() {
		// The flag blocks a second launch while the payment screen is pending. It is set after
		// startActivity is called and has to be cleared elsewhere, or the dialog can never open
		// again.
		if (!GoldsDialogActivity.isPaying) {
			launchWithParams(null, GoldsDialogActivity.class);
			GoldsDialogActivity.isPaying = true;
		}
	}

	public final void showDeathDialog() {
		if (deathDialog == null) {
			deathDialog = new DeathView(this);
		}
		deathDialog.startCountdown();
	}

	public final boolean checkAllowed() {
		// Profile state 3 blocks the action and shows the death dialog. Callers must stop when
		// this returns false.
		if (AppBase.profile.status == 3) {
			showDeathDialog();
			return false;
		}
		return true;
	}

}
