package com.peltabex.remote.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltabex.remote.R;

import java.util.List;

/**
 * A row of tabs over a content view. A tap on a tab drops its page down over the content (a tap
 * on the open tab or on the shade below the page closes it); pages are made by DropMuneUtils.
 */
public class DropDownMenu extends LinearLayout {
	private final LinearLayout tabs;
	private final FrameLayout pages;
	private final View shade;
	private final FrameLayout body;
	private int current = -1;

	public DropDownMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		tabs = new LinearLayout(context);
		addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		body = new FrameLayout(context);
		addView(body, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		shade = new View(context);
		shade.setBackgroundColor(getResources().getColor(R.color.drop_menu_shade));
		shade.setVisibility(GONE);
		shade.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				closeMenu();
			}
		});
		body.addView(shade);
		pages = new FrameLayout(context);
		pages.setVisibility(GONE);
		body.addView(pages, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Sets the tab titles and their pages; content goes under them the first time (later calls
	 * keep the content already placed).
	 */
	public void setDropDownMenu(List<String> titles, List<View> views, View content) {
		closeMenu();
		tabs.removeAllViews();
		pages.removeAllViews();
		current = -1;
		for (int i = 0; i < titles.size(); i++) {
			final int index = i;
			TextView tab = new TextView(getContext());
			tab.setText(titles.get(i));
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(0, 24, 0, 24);
			tab.setTextColor(getResources().getColor(R.color.drop_menu_tab));
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (current == index && isShowing()) {
						closeMenu();
					} else {
						open(index);
					}
				}
			});
			tabs.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			views.get(i).setVisibility(GONE);
			pages.addView(views.get(i), new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
		if (content.getParent() == null) {
			body.addView(content, 0, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
	}

	private void open(int index) {
		closeMenu();
		current = index;
		((TextView) tabs.getChildAt(index)).setTextColor(getResources().getColor(R.color.drop_menu_tab_open));
		pages.getChildAt(index).setVisibility(VISIBLE);
		pages.setVisibility(VISIBLE);
		shade.setVisibility(VISIBLE);
	}

	/** Puts text on the open tab (the last one opened). */
	public void setTabText(String text) {
		if (current >= 0) {
			((TextView) tabs.getChildAt(current)).setText(text);
		}
	}

	public boolean isShowing() {
		return pages.getVisibility() == VISIBLE;
	}

	public void closeMenu() {
		if (current >= 0) {
			((TextView) tabs.getChildAt(current)).setTextColor(getResources().getColor(R.color.drop_menu_tab));
			pages.getChildAt(current).setVisibility(GONE);
		}
		pages.setVisibility(GONE);
		shade.setVisibility(GONE);
	}
}
