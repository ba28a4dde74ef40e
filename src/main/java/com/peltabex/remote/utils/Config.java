/*
 * Reads and writes the user's login, shop, city and location strings in the private
 * SharedPreferences file "config", one key per value, through the two private helpers. Writes use
 * apply, so they reach disk in the background but later getters see them at once.
 */
package com.peltabex.remote.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * The stored user, shop, city and location values (SharedPreferences "config"). Every getter
 * returns "" when nothing is stored, except the shop type, which is "0" (no shop).
 */
public class Config {

	/**
	 * def is returned only when the key has never been written; a stored empty string comes back
	 * as it is.
	 */
	private static String get(Context context, String key, String def) {
		return context.getSharedPreferences("config", Context.MODE_PRIVATE).getString(key, def);
	}

	private static void set(Context context, String key, String value) {
		context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString(key, value).apply();
	}

	/**
	 * Logged in means a non-empty user id, so storing "" through setUserID makes this check report
	 * logged out.
	 */
	public static boolean isLogin(Context context) {
		return !TextUtils.isEmpty(getUserID(context));
	}

	public static String getUserID(Context context) {
		return get(context, "userID", "");
	}

	public static void setUserID(Context context, String value) {
		set(context, "userID", value);
	}

	public static String getUserName(Context context) {
		return get(context, "userName", "");
	}

	public static void setUserName(Context context, String value) {
		set(context, "userName", value);
	}

	public static String getPassword(Context context) {
		return get(context, "password", "");
	}

	public static void setPassword(Context context, String value) {
		set(context, "password", value);
	}

	public static String getPhone(Context context) {
		return get(context, "phone", "");
	}

	public static void setPhone(Context context, String value) {
		set(context, "phone", value);
	}

	public static String getShopName(Context context) {
		return get(context, "shopName", "");
	}

	public static void setShopName(Context context, String value) {
		set(context, "shopName", value);
	}

	public static String getShopType(Context context) {
		return get(context, "shopType", "0");
	}

	public static void setShopType(Context context, String value) {
		set(context, "shopType", value);
	}

	public static String getshopID(Context context) {
		return get(context, "shopID", "");
	}

	public static void setShopID(Context context, String value) {
		set(context, "shopID", value);
	}

	/**
	 * Latitude and longitude are kept as strings under separate keys and written by separate
	 * applies, so one can change without the other.
	 */
	public static String getLat(Context context) {
		return get(context, "lat", "");
	}

	public static void setLat(Context context, String value) {
		set(context, "lat", value);
	}

	public static String getLng(Context context) {
		return get(context, "lng", "");
	}

	public static void setLng(Context context, String value) {
		set(context, "lng", value);
	}

	/**
	 * locationCity and cityName are separate keys, and setting one leaves the other unchanged.
	 */
	public static String getLocationCity(Context context) {
		return get(context, "locationCity", "");
	}

	public static void setLocationCity(Context context, String value) {
		set(context, "locationCity", value);
	}

	public static String getCityName(Context context) {
		return get(context, "cityName", "");
	}

	public static void setCityName(Context context, String value) {
		set(context, "cityName", value);
	}

	/**
	 * Holds whatever CityData.getCityID last found, which is "" for a name that is not in the city
	 * list.
	 */
	public static String getCityID(Context context) {
		return get(context, "cityID", "");
	}

	/** Written by CityData.getCityID once the picked city's id is known. */
	public static void setCityID(Context context, String value) {
		set(context, "cityID", value);
	}

	/** The push token sent with App_Add; no push service stores one here. */
	public static String getDiverToker(Context context) {
		return get(context, "diverToker", "");
	}
}
