/*
 * Reads device facts for the app: debug flag, locale, screen size, first account name, a carrier
 * check and, chiefly, a device identifier. getDeviceId tries the telephony id, then Build.ID, then
 * ANDROID_ID. If none is usable, it falls back to a random id kept in shared preferences, so the
 * value stays the same across calls.
 */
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
		// True when the app was built debuggable, tested by the FLAG_DEBUGGABLE bit.
		return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}

	public static String getLocale() {
		return Locale.getDefault().toString();
	}
	public static String getDeviceId(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Any exception anywhere along the chain makes the method return null.
		try {
			String deviceId = null;
			boolean invalid;
			if (telephonyManager != null)
				deviceId = telephonyManager.getDeviceId();
			SharedPreferences preferences = context
					.getSharedPreferences("PiratePrefrences", Context.MODE_PRIVATE);
			// An empty value, fifteen zeros or "0" counts as no id; a usable value is lowercased.
			if (deviceId == null) {
				Logger.error(TAG, "deviceId is null");
				invalid = true;
			} else if (deviceId.length() == 0 || deviceId.equals("000000000000000") || deviceId.equals("0")) {
				Logger.error(TAG, "Device id is empty or an emulator.");
				invalid = true;
			} else {
				deviceId = deviceId.toLowerCase();
				invalid = false;
			}

			// Build.ID is tried only on API level 9 and above.
			if (invalid && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)) {
				deviceId = Build.ID;
				Logger.error(TAG, "SERIAL: deviceID: [" + deviceId + "]");
				if (deviceId == null) {
					Logger.error(TAG, "SERIAL: Device id is null.");
					invalid = true;
				} else if (deviceId.length() == 0 || deviceId.equals("000000000000000") || deviceId.equals("0")) {
					Logger.error(TAG, "Device id is empty or an emulator.");
					invalid = true;
				} else {
					invalid = false;
					deviceId = deviceId.toLowerCase();
				}
			}

			if (invalid) {
				deviceId = Settings.Secure.getString(context.getContentResolver(),
						Settings.Secure.ANDROID_ID);
				Logger.error(TAG, "ANDROID_ID: deviceID: [" + deviceId + "]");
				// ANDROID_ID is rejected on the same values plus one further fixed string.
				if (deviceId == null) {
					invalid = true;
				} else if (deviceId.length() == 0 || deviceId.equals("000000000000000") || deviceId.equals("0")
						|| "9774d56d682e549c".equals(deviceId)) {
					Logger.error(TAG, "Device id is empty or an emulator or is 9774d56d682e549c.");
					invalid = true;
				} else {
					invalid = false;
					deviceId = deviceId.toLowerCase();
				}
			}

			if (invalid) {
				StringBuffer buffer = new StringBuffer();
				buffer.append("EMULATOR");
				String emulatorId = preferences.getString("emulatorDeviceId", null);
				// An id stored by an earlier call is returned unchanged, which keeps the generated
				// id stable.
				if ((emulatorId != null) && (!emulatorId.equals("")))
					deviceId = emulatorId;
				else {
					// Math.random()*100 gives 0..99 and %30 maps it to 0..29, so only the first 30
					// characters are used; e.g. 0.57 gives 57, then 27, which is 'r'. The result
					// is "emulator" plus 32 characters after lowercasing.
					for (int i = 0; i < 32; i++){
						buffer.append("1234567890abcdefghijklmnopqrstuvw".charAt((int) (Math.random()* 100)%30 ));
					}
					deviceId = buffer.toString().toLowerCase();
					SharedPreferences.Editor editor = preferences.edit();
					editor.putString("emulatorDeviceId", deviceId);
					editor.commit();
					return deviceId;
				}
			}
			return deviceId;
		} catch (Throwable e) {
			Logger.error(TAG, "Error getting deviceID. e: " + e.toString());
			return null;
		}
	}
	/**
	 * Returns the name of the first account of type com.google, or null when the list is empty.
	 */
	public static String getGoogleAccount(Context context) {
		Account[] accounts = AccountManager.get(context).getAccountsByType(
				"com.google");
		if (accounts != null && accounts.length <= 0)
			return null;
		return accounts[0].name;
	}
	public static String getScreenResolution(Context context) {
		// Width then height in pixels, joined by '*', e.g. 1080*1920.
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return metrics.widthPixels + "*" + metrics.heightPixels;
	}


	public static boolean isChineseCarrier(Context context){
		String imsi = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
		if (imsi == null) {
			return false;
		}
		// IMSI prefixes (MCC 460) of the carriers that count
		return imsi.startsWith("46000") || imsi.startsWith("46002")
				|| imsi.startsWith("46001") || imsi.startsWith("46003");
	}
}
