package com.peltabex.remote.utils;

import android.content.Context;

import com.peltabex.remote.bean.Item;

import java.util.ArrayList;

/**
 * The choices of the "附近" filter of the order hall; the id is sent as juli_type ("0", the
 * first row, is what the lists start with).
 */
public class ClassServerUtil {

	public static ArrayList<Item> shaiXuanServer(Context context) {
		String[] names = { "默认排序", "离我最近", "最新发布" };
		ArrayList<Item> items = new ArrayList<Item>();
		for (int i = 0; i < names.length; i++) {
			Item item = new Item();
			item.setId(String.valueOf(i));
			item.setName(names[i]);
			items.add(item);
		}
		return items;
	}
}
