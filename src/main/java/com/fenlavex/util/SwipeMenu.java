package com.fenlavex.util;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons that a row of a RefreshSwipeMenuListView shows when slid left, in order.
 */
public class SwipeMenu {
	final List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();

	public void addMenuItem(SwipeMenuItem item) {
		items.add(item);
	}
}
