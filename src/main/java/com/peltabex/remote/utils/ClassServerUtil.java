package com.peltabex.remote.utils;

import android.content.Context;

import com.peltabex.remote.bean.Item;

import java.util.ArrayList;

/**
 * The choices of the "附近" filter of the order hall; the id is sent as juli_type: the distance
 * in km within which demands are listed, nearest first ("0", the first row, is what the lists
 * start with: no limit, newest first).
 */
public class ClassServerUtil {

	public static ArrayList<Item> shaiXuanServer(Context context) {
		String[] km = { "0", "1", "3", "5", "10" };
		ArrayList<Item> items = new ArrayList<Item>();
		for (int i = 0; i < km.length; i++) {
			Item item = new Item();
			item.setId(km[i]);
			item.setName(i == 0 ? "不限" : km[i] + "km");
			items.add(item);
		}
		return items;
	}
}
