package com.peltabex.remote.utils;

import android.content.Context;

import com.Province;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The cities the app knows, from the assets file city.json (sorted by pinyin; each city with its
 * id and its districts' ids and names).
 */
public class CityList {
	private static JSONArray cities;

	/** Every city, in pinyin order, with its first letter. */
	public static List<Province> getCityList(Context context) {
		List<Province> list = new ArrayList<Province>();
		JSONArray all = read(context);
		for (int i = 0; i < all.length(); i++) {
			Province city = new Province();
			city.setCatid(all.optJSONObject(i).optInt("id"));
			city.setName(all.optJSONObject(i).optString("name"));
			city.setPinyin(all.optJSONObject(i).optString("pinyin"));
			city.setFirstchar(city.getPinyin().substring(0, 1).toUpperCase());
			list.add(city);
		}
		return list;
	}

	static synchronized JSONArray read(Context context) {
		if (cities == null) {
			try (InputStream in = context.getAssets().open("city.json")) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
				}
				cities = new JSONArray(out.toString("UTF-8"));
			} catch (IOException | JSONException e) {
				throw new IllegalStateException("assets/city.json", e);
			}
		}
		return cities;
	}
}
