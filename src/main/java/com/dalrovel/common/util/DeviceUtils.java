package com.dalrovel.common.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.util.Locale;

public final class DeviceUtils {
	public static String TAG = "DeviceUtils";
	
	public static boolean isDebugMode(Context context) {
		return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}

	public static String getLocale() {
		return Locale.getDefault().toString();
	}
	public static String getDeviceId(Context paramContext) {
		TelephonyManager localTelephonyManager = (TelephonyManager) paramContext
				.getSystemService("phone");
		try {
			String str = null;
			boolean flag;
			if (localTelephonyManager != null)
				str = localTelephonyManager.getDeviceId();
			SharedPreferences localSharedPreferences = paramContext
					.getSharedPreferences("PiratePrefrences", 0);
			if (str == null) {
				Logger.error(TAG, "deviceId is null");
				flag = true;
			} else if (str.length() == 0 || str.equals("000000000000000") || str.equals("0")) {
				Logger.error(TAG, "Device id is empty or an emulator.");
				flag = true;
			} else {
				str = str.toLowerCase();
				flag = false;
			}

			if (flag && (Integer.parseInt(Build.VERSION.SDK) >= 9)) {
				str = Build.ID;
				Logger.error(TAG, "SERIAL: deviceID: [" + str + "]");
				if (str == null) {
					Logger.error(TAG, "SERIAL: Device id is null.");
					flag = true;
				} else if (str.length() == 0 || str.equals("000000000000000") || str.equals("0")) {
					Logger.error(TAG, "Device id is empty or an emulator.");
					flag = true;
				} else {
					flag = false;
					str = str.toLowerCase();
				}
			}

			if (flag) {
				str = Settings.Secure.getString(paramContext.getContentResolver(),
						"android_id");
				Logger.error(TAG, "ANDROID_ID: deviceID: [" + str + "]");
				if (str == null) {
					flag = true;
				} else if (str.length() == 0 || str.equals("000000000000000") || str.equals("0")
						|| "9774d56d682e549c".equals(str)) {
					Logger.error(TAG, "Device id is empty or an emulator or is 9774d56d682e549c.");
					flag = true;
				} else {
					flag = false;
					str = str.toLowerCase();
				}
			}

			if (flag) {
				StringBuffer localStringBuffer = new StringBuffer();
				localStringBuffer.append("EMULATOR");
				String emulatorId = localSharedPreferences.getString("emulatorDeviceId", null);
				if ((emulatorId != null) && (!emulatorId.equals("")))
					str = emulatorId;
				else {
					for (int i = 0; i < 32; i++){
						localStringBuffer.append("1234567890abcdefghijklmnopqrstuvw".charAt((int) (Math.random()* 100)%30 ));
					}
					str = localStringBuffer.toString().toLowerCase();
					SharedPreferences.Editor localEditor = localSharedPreferences.edit();
					localEditor.putString("emulatorDeviceId", str);
					localEditor.commit();
					return str;
				}
			}
			return str;
		} catch (Throwable e) {
			Logger.error(TAG, "Error getting deviceID. e: " + e.toString());
			return null;
		}
	}
	public static String getGoogleAccount(Context context) {
		Account[] accounts = AccountManager.get(context).getAccountsByType(
				"com.google");
		if (accounts != null && accounts.length <= 0)
			return null;
		return accounts[0].name;
	}
	public static String getScreenResolution(Context paramContext) {
		DisplayMetrics localDisplayMetrics = paramContext.getResources().getDisplayMetrics();
		return Integer.valueOf(localDisplayMetrics.widthPixels).toString()+ "*"
				+ Integer.valueOf(localDisplayMetrics.heightPixels).toString();
	}


	public static boolean isChineseCarrier(Context context){
		String imsi = ((TelephonyManager) context.getSystemService("phone")).getSubscriberId();
		if (imsi == null) {
			return false;
		}
		// IMSI prefixes (MCC 460) of the carriers that count
		return imsi.startsWith("46000") || imsi.startsWith("46002")
				|| imsi.startsWith("46001") || imsi.startsWith("46003");
	}
}
