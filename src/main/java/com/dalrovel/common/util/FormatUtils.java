/*
 * String helpers for display: byte length, mm:ss durations, abbreviated and comma-grouped counts,
 * blank checks, whitespace collapsing and version comparison against the installed app.
 */
package com.dalrovel.common.util;

import com.misaza.modernwar.app.AppBase;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FormatUtils {
	public static int byteLength(String str) {
		// Blank or null strings count as 0 bytes; others are measured in the platform default
		// charset.
		if (str == null || str.trim().length() == 0)
			return 0;
		else
			return str.getBytes().length;
	}
	public static String formatDuration(int seconds) {
		// Minutes are not capped at 59: 125 gives 02:05 and 3725 gives 62:05.
		int minute = seconds / 60;
		int second = seconds % 60;
		String minuteStr = minute < 10 ? "0" + minute : String.valueOf(minute);
		String secondStr = second < 10 ? "0" + second : String
				.valueOf(second);
		return minuteStr + ":" + secondStr;
	}
	
	/**
	 * Up to 999999 the full number is grouped (12345 gives 12,345). Up to 9999999 millions and
	 * thousands are shown with K (3456789 gives 3,456K). Below a billion the millions take one
	 * truncated decimal (12345678 gives 12.3 mil, 20000000 gives 20 mil), and above that billions
	 * do (1500000000 gives 1.5 bil). Negative values come back as plain digits.
	 */
	public static String formatCount(long count) {
		if (count <= 999) {
			return String.valueOf(count);
		} else if (count <= 999999) {
			long thousands = count / 1000;
			long rest = count % 1000;
			String restStr = padThreeDigits(rest);
			return String.valueOf(thousands) + "," + restStr;
		} else if(count <= 9999999){
			long millions = count / 1000000;
			int rest = (int) (count % 1000000 / 1000);
			return String.valueOf(millions) + "," + padThreeDigits(rest) + "K";
		} else if(count <= 999999999){
			long millions = count / 1000000;
			int rest = (int) (count % 1000000 / 100000); //一位小数
			StringBuilder str = new StringBuilder();
			str.append(String.valueOf(millions));
			if (rest > 0) {
				str.append(".");
				str.append(rest);
			}
			str.append(" mil");
			return str.toString();
		} else {
			long millions = count / 1000000000;
			int rest = (int) (count % 1000000000 / 100000000); //一位小数
			StringBuilder str = new StringBuilder();
			str.append(String.valueOf(millions));
			if (rest > 0) {
				str.append(".");
				str.append(rest);
			}
			str.append(" bil");
			return str.toString();
		}
	}

	/**
	 * Recursion groups every three digits: 1234567 becomes formatGrouped(1234) plus ",567", giving
	 * 1,234,567.
	 */
	public static String formatGrouped(long count) {
		if (count < 1000) {
			return String.valueOf(count);
		} else {
			long thousands = count / 1000;
			long rest = count % 1000;
			String restStr = padThreeDigits(rest);
			return formatGrouped(thousands) + "," + restStr;
		}
	}

	public static boolean isBlank(String str) {
		return str == null || str.trim().length() == 0;
	}

	/**
	 * Left-pads a group after a comma to three digits: 7 gives 007, 45 gives 045.
	 */
	private static String padThreeDigits(long number) {
		String restStr;
		if (number == 0) {
			restStr = "000";
		} else {
			if (number < 10) {
				restStr = "00" + number;
			} else if (number < 100) {
				restStr = "0" + number;
			} else {
				restStr = String.valueOf(number);
			}
		}
		return restStr;
	}

	public static boolean isNotBlank(String str) {
		return str != null && str.trim().length() != 0;
	}
	public static String normalizeWhitespace(String original) {
		// Each run of spaces, tabs or line breaks becomes one space, including runs at the start
		// or end.
		Pattern p = Pattern.compile("\\s+|\t|\r|\n");
		Matcher m = p.matcher(original);
		return m.replaceAll(" ");
	}

	/** True when the given dotted version is above the installed versionName. */
	public static boolean isNewVersion(String version) {
		// Any failure, such as a non-numeric part or unreadable package info, yields false.
		try {
			String current = AppBase.instance.getPackageManager().getPackageInfo(AppBase.instance.getPackageName(), 0).versionName;
			return compareVersions(version, current) > 0;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Compares part by part as integers, treating missing parts as 0, and returns the first
	 * nonzero difference: 1.10 against 1.9 gives 1, and 1.2 against 1.2.0 gives 0. A non-numeric
	 * part throws NumberFormatException.
	 */
	static int compareVersions(String a, String b) {
		String[] x = a.trim().split("\\."), y = b.trim().split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = (i < x.length ? Integer.parseInt(x[i]) : 0) - (i < y.length ? Integer.parseInt(y[i]) : 0);
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}
}
