/*
 * get reuses a recycled row's holder from its tag, or inflates a new row and tags it, so each row
 * is inflated once. getView caches the children it finds by id.
 */
package com.peltabex.remote.utils;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * One row of a CommonAdapter: the inflated row, kept in its tag, and the views found in it.
 */
public class ViewHolder {
	private final SparseArray<View> views = new SparseArray<View>();
	private final View convertView;

	private ViewHolder(Context context, ViewGroup parent, int layoutId) {
		// attachToRoot is false: parent supplies only the layout params, and the adapter returns
		// the row itself.
		convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		convertView.setTag(this);
	}

	static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
		return convertView == null ? new ViewHolder(context, parent, layoutId) : (ViewHolder) convertView.getTag();
	}

	@SuppressWarnings("unchecked")
	public <V extends View> V getView(int id) {
		View view = views.get(id);
		if (view == null) {
			view = convertView.findViewById(id);
			views.put(id, view);
		}
		// The cast is unchecked; a wrong type fails with ClassCastException where the caller
		// assigns it.
		return (V) view;
	}

	View getConvertView() {
		return convertView;
	}
}
