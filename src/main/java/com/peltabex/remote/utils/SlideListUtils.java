/*
 * Supplies a swipe-menu creator that adds one red delete action to each swiped row. The action is
 * 80 dp wide with a white title of size 16. The file also holds the dp-to-pixel conversion used
 * for that width.
 */
package com.peltabex.remote.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;

import com.fenlavex.util.SwipeMenu;
import com.fenlavex.util.SwipeMenuCreator;
import com.fenlavex.util.SwipeMenuItem;
import com.peltabex.remote.R;

public class SlideListUtils {

	public static SwipeMenuCreator createSimpMune(final Context context) {
		SwipeMenuCreator creator = new SwipeMenuCreator() {
			@Override
			public void create(SwipeMenu menu) {
				SwipeMenuItem argeeItem = new SwipeMenuItem(context);
				argeeItem.setBackground(new ColorDrawable(context.getResources().getColor(R.color.red)));
				argeeItem.setWidth(dp2px(80, context));
				argeeItem.setTitle("删除");
				argeeItem.setTitleSize(16);
				argeeItem.setTitleColor(Color.WHITE);
				menu.addMenuItem(argeeItem);
			}
		};
		return creator;
	}

	/**
	 * Scales dp by the device's display metrics and truncates to int; at density 2.0, 80 dp
	 * becomes 160 pixels.
	 */
	public static int dp2px(int dp, Context context) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
	}

}
