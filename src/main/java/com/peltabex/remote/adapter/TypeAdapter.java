/*
 * Shows Item names and highlights one row by position. The chosen row gets the select_true
 * background with title_color text, and every other row gets a white background with color77 text.
 */
package com.peltabex.remote.adapter;

import android.content.Context;
import android.widget.TextView;

import com.peltabex.remote.R;
import com.peltabex.remote.bean.Item;
import com.peltabex.remote.utils.CommonAdapter;
import com.peltabex.remote.utils.ViewHolder;

import java.util.List;

public class TypeAdapter extends CommonAdapter<Item> {

	/**
	 * Starts at 0, so the first row is highlighted before setIndex is ever called.
	 */
	private int index;
	private Context context;

	public int getIndex() {
		return index;
	}

	/**
	 * Rebinding every row moves the highlight from the old position to the new one.
	 */
	public void setIndex(int index) {
		this.index = index;
		notifyDataSetChanged();
	}

	public TypeAdapter(Context context, List<Item> data, int mItemLayoutId) {
		super(context, data, mItemLayoutId);
		this.context = context;
	}

	@Override
	public void convert(ViewHolder viewHolder, Item item, int position) {
		TextView textView = (TextView) viewHolder.getView(R.id.name);
		textView.setText(item.getName());
		if(position == index){
			textView.setBackgroundColor(context.getResources().getColor(R.color.select_true));
			textView.setTextColor(context.getResources().getColor(R.color.title_color));
		}else{
			textView.setBackgroundColor(context.getResources().getColor(R.color.white));
			textView.setTextColor(context.getResources().getColor(R.color.color77));
		}
	}

}
