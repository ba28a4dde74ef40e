package com.peltabex.remote.utils;

import android.content.Context;

import com.Province;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Ids and districts of the cities in CityList's file, found by name ("上海" or "上海市").
 */
public class CityData {

	/** Stores the city's id as the chosen city id in Config ("" for a city not in the list). */
	public static String getCityID(String cityName, Context context) {
		JSONObject city = find(cityName, context);
		String id = city == null ? "" : city.optString("id");
		Config.setCityID(context, id);
		return id;
	}

	/** The id of the district of the city, "" when either is unknown. */
	public static String getCity(String cityName, String districtName, Context context) {
		for (Province town : getTown(cityName, context)) {
			if (town.getName().equals(districtName)) {
				return town.getCatid() + "";
			}
		}
		return "";
	}

	/** The city's districts, in a new list each time; empty for an unknown city. */
	public static List<Province> getTown(String cityName, Context context) {
		ArrayList<Province> towns = new ArrayList<Province>();
		JSONObject city = find(cityName, context);
		JSONArray list = city == null ? new JSONArray() : city.optJSONArray("towns");
		for (int i = 0; i < list.length(); i++) {
			Province town = new Province();
			town.setCatid(list.optJSONArray(i).optInt(0));
			town.setName(list.optJSONArray(i).optString(1));
			towns.add(town);
		}
		return towns;
	}

	private static JSONObject find(String cityName, Context context) {
		JSONArray cities = CityList.read(context);
		for (int i = 0; i < cities.length(); i++) {
			String name = cities.optJSONObject(i).optString("name");
			if (name.equals(cityName) || (name + "市").equals(cityName)) {
				return cities.optJSONObject(i);
			}
		}
		return null;
	}
}
