/*
 * Shows Item names as a single-choice list: the row at index gets the select_true background with
 * red text, and the others get a white background with text_69 text. index starts at 0, so the
 * first row is highlighted at first. setIndex moves the highlight and redraws, and an index that
 * matches no row highlights nothing.
 */
package com.peltabex.remote.adapter;

import android.content.Context;
import android.widget.TextView;

import com.peltabex.remote.R;
import com.peltabex.remote.bean.Item;
import com.peltabex.remote.utils.CommonAdapter;
import com.peltabex.remote.utils.ViewHolder;

import java.util.List;

public class ShaixuanAdapter extends CommonAdapter<Item> {

	private Context context;


	private int index;
	public int getIndex() {
		return index;
	}
	public void setIndex(int index) {
		this.index = index;
		notifyDataSetChanged();
	}


	public ShaixuanAdapter(Context context, List<Item> data, int mItemLayoutId) {
		super(context, data, mItemLayoutId);
		this.context=context;
	}

	@Override
	public void convert(ViewHolder viewHolder,Item item,final int position) {
		TextView className = viewHolder.getView(R.id.class_name);
		className.setText(item.getName());

		if(position == index){
			className.setBackgroundColor(context.getResources().getColor(R.color.select_true));
			className.setTextColor(context.getResources().getColor(R.color.red));

		}else{
			className.setBackgroundColor(context.getResources().getColor(R.color.white));
			className.setTextColor(context.getResources().getColor(R.color.text_69));
		}


	}


}
