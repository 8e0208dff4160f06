/*
 * Plain data holder without logic: every field is public and mutable. All fields are text except
 * apkType and gameVersion, so numbers such as density travel as strings.
 */
package com.misaza.modernwar.model;

/**
 * The device details sent when a new player registers.
 */
public final class PlayerInfo {
	public String email;
	public String os;
	public String sdk;
	public String androidId;
	public String uuid;
	public String density;
	public String screenLayoutSize;
	public String ratio;
	public String model;
	public String manufacturer;
	public String countryCode;
	public String carrierName;
	public String carrierCountryCode;
	public String mobileCountryCode;
	public String connectionType;
	public String lang;
	public int apkType;
	public int gameVersion;
}
