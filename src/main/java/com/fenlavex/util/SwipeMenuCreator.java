package com.fenlavex.util;

/**
 * Fills the swipe menu of each row of a RefreshSwipeMenuListView.
 */
public interface SwipeMenuCreator {
	void create(SwipeMenu menu);
}
