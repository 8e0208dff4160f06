/*
 * Application subclass holding the game's process-wide state. onCreate publishes the object as the
 * static instance, opens the private preferences file, empties the mission maps and loads the
 * sound and music flags; other code reaches preferences and the shared handler through instance.
 * Many static fields carry server data between screens, and lazy getters build device info, fonts
 * and the social client once and cache them. onQuit sets the per-session lists and models to null
 * and resets UnitCache. Profile, device info, fonts, settings and the mission maps stay as they
 * are.
 */
package com.misaza.modernwar.app;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.telephony.TelephonyManager;

import com.misaza.modernwar.resource.UnitCache;
import com.misaza.modernwar.model.BattleResult;
import com.misaza.modernwar.model.Battlefield;
import com.misaza.modernwar.model.ClientVersion;
import com.misaza.modernwar.model.DailyLoginInfo;
import com.misaza.modernwar.model.GemProduct;
import com.misaza.modernwar.model.MailMessage;
import com.misaza.modernwar.model.MapData;
import com.misaza.modernwar.model.PlayerInfo;
import com.misaza.modernwar.model.PlayerProfile;
import com.misaza.modernwar.model.Rival;
import com.social.sdk.SocialClient;
import com.dalrovel.common.util.DeviceUtils;
import com.dalrovel.common.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class AppBase extends Application {
	private static SocialClient facebookClient;
	private static String logTag = "AppBase";
	public static ArrayList rivalList;
	public static ArrayList sanctionList;
	public static Typeface typefaceAard;
	public static Typeface typefaceArial;
	public static ArrayList storeAirEquipmentList;
	public static Rival sanctionTarget;
	public static Battlefield duelBattlefield;
	public static MapData commandoInfo;
	public static ArrayList airEquipmentList;
	public static ArrayList groundEquipmentList;
	public static ArrayList friendList;
	public static String goldTip;
	public static PlayerProfile profile;
	public static ArrayList seaEquipmentList;
	public static ArrayList enemyList;
	public static BattleResult battleResult;
	public static ArrayList battlefieldList;
	public static ArrayList storeSeaEquipmentList;
	public static DailyLoginInfo dailyLoginInfo;
	public static MailMessage eventNotice;
	public static ArrayList storeGroundEquipmentList;
	public static ArrayList missionGroupList;
	public static AppBase instance;
	public static ArrayList arsenalPropsList;
	public static GemProduct worldData;
	public static Typeface typefaceCai1;
	public static Typeface typefaceCai2;
	public static String deviceId;
	public static ClientVersion gloryHolder;
	public static boolean tutorialShown = true;
	public static boolean debugMode = false;
	public static ArrayList storePropsList;
	public static ArrayList messageList;
	public static int apkType = 1;
	public static String playerName;
	public static PlayerInfo deviceInfo;
	public static ArrayList commentList;
	/**
	 * ApiRequestDelegate overwrites this from the header field m of every parsed API response.
	 */
	public static int newMessageCount = 0;
	public static GameSettings gameSettings = new GameSettings();
	/**
	 * Both sound flags start true, are replaced from preferences in onCreate and are inverted by
	 * SettingClickListener.
	 */
	public static boolean soundEnabled = true;
	public static boolean musicEnabled = true;
	public static ArrayList goldProductList;
	/**
	 * Both mission maps are emptied in onCreate, so each app start begins with no missions cached.
	 */
	public static HashMap missionIdsByGroup = new HashMap();
	public static HashMap missionsById = new HashMap();
	public static int sessionCounter = 0;
	/**
	 * Fields are set to null rather than emptied, so screens that read these lists after a quit
	 * must expect null.
	 */
	public static void onQuit() {
		AppBase.rivalList = null;
		AppBase.sanctionList = null;
		AppBase.sanctionTarget = null;
		AppBase.commandoInfo = null;
		AppBase.storePropsList = null;
		AppBase.storeAirEquipmentList = null;
		AppBase.storeGroundEquipmentList = null;
		AppBase.storeSeaEquipmentList = null;
		AppBase.arsenalPropsList = null;
		AppBase.groundEquipmentList = null;
		AppBase.airEquipmentList = null;
		AppBase.seaEquipmentList = null;
		AppBase.friendList = null;
		AppBase.enemyList = null;
		AppBase.commentList = null;
		AppBase.battleResult = null;
		AppBase.battlefieldList = null;
		AppBase.duelBattlefield = null;
		AppBase.missionGroupList = null;
		UnitCache.reset();
		AppBase.messageList = null;
		AppBase.dailyLoginInfo = null;
		AppBase.goldProductList = null;
		AppBase.eventNotice = null;

	}

	/**
	 * Assigned in onCreate; the preference getters and setters below must not run before that.
	 */
	public SharedPreferences preferences;

	/**
	 * 0 means the id has not been read yet; see getPlayerId.
	 */
	public int playerId = 0;

	/**
	 * Created through Handler's no-argument constructor, so it uses the looper of the thread that
	 * constructs the app; GameApi hands it to BaseApiClient.
	 */
	public Handler handler = new AppHandler(this);

	/**
	 * Created on the first call and reused for the rest of the process.
	 */
	public static SocialClient getFacebookClient() {
		if (facebookClient == null) {
			facebookClient = new SocialClient("YOUR_APP_ID");
		}
		return facebookClient;
	}

	/**
	 * Returns "wifi" for Wi-Fi or WiMAX and "mobile" for any other active network type. It returns
	 * the empty string when there is no manager, no active network, or an exception.
	 */
	private String getNetworkType() {
		String networkType = "";
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService("connectivity");
			if (connectivityManager != null
					&& connectivityManager.getActiveNetworkInfo() != null) {
				switch (connectivityManager.getActiveNetworkInfo().getType()) {
				case ConnectivityManager.TYPE_WIFI:
				case ConnectivityManager.TYPE_WIMAX:
					return "wifi";
				default:
					return "mobile";
				}
			}
		} catch (Exception e) {
			return networkType;
		}
		return networkType;
	}

	/**
	 * Returns 0 when no step has been saved.
	 */
	public final int getGuideStep() {
		return this.preferences.getInt("guideStep", 0);
	}

	/**
	 * Built once and cached in the static deviceInfo, which onQuit does not clear, so values such
	 * as connectionType stay as they were at the first call.
	 */
	public final PlayerInfo getDeviceInfo() {
		if (deviceInfo == null) {
			deviceInfo = new PlayerInfo();
			deviceInfo.email = DeviceUtils.getGoogleAccount(this);
			deviceInfo.os = android.os.Build.VERSION.RELEASE;
			deviceInfo.sdk = android.os.Build.VERSION.SDK;
			deviceInfo.androidId = android.provider.Settings.Secure.getString(getContentResolver(), "android_id");
			deviceInfo.uuid = DeviceUtils.getDeviceId(this);
			deviceInfo.density = new StringBuilder(String.valueOf(getResources()
					.getDisplayMetrics().density)).toString();
			// The mask keeps only the size bits of screenLayout; a large screen, for example,
			// gives "3".
			deviceInfo.screenLayoutSize = new StringBuilder(String.valueOf(getResources()
					.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)).toString();
			deviceInfo.ratio = DeviceUtils.getScreenResolution(this);
			deviceInfo.model = android.os.Build.MODEL;
			deviceInfo.manufacturer = android.os.Build.MANUFACTURER;
			deviceInfo.countryCode = Locale.getDefault().getCountry();

			TelephonyManager telephonyManager = (TelephonyManager) getSystemService("phone");
			// Without a telephony service the three carrier fields stay unset.
			if (null != telephonyManager) {
				deviceInfo.carrierName = telephonyManager.getNetworkOperatorName();
				deviceInfo.carrierCountryCode = telephonyManager.getNetworkCountryIso();
				deviceInfo.mobileCountryCode = telephonyManager.getNetworkOperator();
			}

			deviceInfo.lang = DeviceUtils.getLocale();
			deviceInfo.connectionType = getNetworkType();
			deviceInfo.apkType = AppBase.apkType;
			deviceInfo.gameVersion = 2;

		}
		return deviceInfo;
	}

	/**
	 * Caches the stored id once it is non-zero; while none is saved, each call reads preferences
	 * again and returns 0.
	 */
	public final int getPlayerId() {
		if (playerId == 0) {
			playerId = this.preferences.getInt("player_id", 0);
		}
		return playerId;
	}

	/**
	 * Each font is loaded from assets on first use and kept in a static field, so every caller
	 * shares it.
	 */
	public final Typeface getTypefaceAard() {
		if (typefaceAard == null) {
			typefaceAard =Typeface.createFromAsset(getAssets(), "AARDV_2.ttf");
		}
		return typefaceAard;
	}
	public final Typeface getTypefaceArial() {
		if (typefaceArial == null) {
			typefaceArial =Typeface.createFromAsset(getAssets(), "arial.ttf");
		}
		return typefaceArial;
	}

	public final Typeface getTypefaceCai1() {
		if (typefaceCai1 == null) {
			typefaceCai1 =Typeface.createFromAsset(getAssets(), "785-CAI978.ttf");
		}
		return typefaceCai1;
	}

	public final Typeface getTypefaceCai2() {
		if (typefaceCai2 == null) {
			typefaceCai2 =Typeface.createFromAsset(getAssets(), "947-CAI978.ttf");
		}
		return typefaceCai2;
	}

	/**
	 * Reports false when there is no active network, otherwise whether the active one is
	 * connected.
	 */
	public final boolean isNetworkConnected() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService("connectivity");
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		if (networkInfo != null) {
			return networkInfo.isConnected();
		}
		return false;
	}

	/**
	 * commit writes synchronously, so the step is stored when this returns.
	 */
	public final void setGuideStep(int step) {
		SharedPreferences.Editor preferenceEditor = this.preferences.edit();
		preferenceEditor.putInt("guideStep", step);
		preferenceEditor.commit();
	}

	public final void setMusicEnabled(boolean enable) {
		musicEnabled = enable;
		SharedPreferences.Editor editor = this.preferences.edit();
		editor.putBoolean("bkgMusicEnable", enable);
		editor.commit();
	}

	/**
	 * The cached field is updated before the commit, so getPlayerId returns the new id at once.
	 */
	public final void setPlayerId(int id) {
		SharedPreferences.Editor preferenceEditor = this.preferences.edit();
		preferenceEditor.putInt("player_id", id);
		this.playerId = id;
		preferenceEditor.commit();
	}

	/**
	 * Updates the static flag and its preference key; onCreate reads the same key back on the next
	 * start.
	 */
	public final void setSoundEnabled(boolean enable) {
		soundEnabled = enable;
		SharedPreferences.Editor editor = this.preferences.edit();
		editor.putBoolean("soundEnable", enable);
		editor.commit();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Logger.info(logTag, "AppBase onCreate");
		// Set first, since GameApi's constructor and the click listeners reach the app through
		// instance.
		instance = this;
		this.preferences = getSharedPreferences("ModernWarAppBase", MODE_PRIVATE);

		// Existing maps are emptied in place; a new one is made only if the field is null.
		if (AppBase.missionIdsByGroup == null) {
			AppBase.missionIdsByGroup = new HashMap();
		} else {
			AppBase.missionIdsByGroup.clear();
		}

		if (AppBase.missionsById == null) {
			AppBase.missionsById = new HashMap();
		} else {
			AppBase.missionsById.clear();
		}
	    // Missing keys default to true, matching the field defaults.
	    AppBase.soundEnabled = preferences.getBoolean("soundEnable", true);
	    AppBase.musicEnabled = preferences.getBoolean("bkgMusicEnable", true);


	}

	@Override
	public void onLowMemory() {
		// Only logs; none of the cached statics are released here.
		super.onLowMemory();
		Logger.warn(logTag, "AppBase onLowMemory");
	}
}
