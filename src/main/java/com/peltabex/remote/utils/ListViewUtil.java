package com.peltabex.remote.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.peltabex.remote.R;

/**
 * Gives a list the view shown in its place while it has no rows.
 */
public class ListViewUtil {

	/** Adds the empty view beside the list once; later calls keep it. */
	public static void ListViewEmpty(Context context, ListView list) {
		if (list.getEmptyView() != null || !(list.getParent() instanceof ViewGroup)) {
			return;
		}
		TextView empty = new TextView(context);
		empty.setText(R.string.list_empty);
		empty.setGravity(Gravity.CENTER);
		ViewGroup parent = (ViewGroup) list.getParent();
		parent.addView(empty, parent.indexOfChild(list) + 1, list.getLayoutParams());
		list.setEmptyView(empty);
	}
}
