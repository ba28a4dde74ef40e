package com.peltabex.remote.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.fenlavex.util.SwipeListView;

/**
 * A ListView whose rows slide left to show the buttons under them (see SwipeListView for the row
 * layout: buttons first, the row's face last).
 */
public class SlideListView extends SwipeListView {

	public SlideListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
