/*
 * Renders a single-choice list of FirstServerBean names in which the row at position index is
 * highlighted with a white background and title_color text. Every other row uses the select_true
 * background and color77 text. setIndex moves the highlight and redraws the list; index starts at
 * 0, so the first row is highlighted before any call.
 */
package com.peltabex.remote.adapter;

import android.content.Context;
import android.widget.TextView;

import com.peltabex.remote.R;
import com.peltabex.remote.bean.FirstServerBean;
import com.peltabex.remote.utils.CommonAdapter;
import com.peltabex.remote.utils.ViewHolder;

import java.util.List;

public class SelectBigType extends CommonAdapter<FirstServerBean>{

	private  Context context;
	private int index ;
	public int getIndex() {
		return index;
	}
	public void setIndex(int index) {
		this.index = index;
		notifyDataSetChanged();
	}


	public SelectBigType(Context context, List<FirstServerBean> data, int mItemLayoutId) {
		super(context,data,mItemLayoutId);
		this.context=context;
	}


	@Override
	public void convert(ViewHolder viewHolder,FirstServerBean item,final int position) {

		TextView textView = viewHolder.getView(R.id.name);
		textView.setText(item.getName());

		if(position == index){
			textView.setBackgroundColor(context.getResources().getColor(R.color.white));
			textView.setTextColor(context.getResources().getColor(R.color.title_color));

		}else{
			textView.setBackgroundColor(context.getResources().getColor(R.color.select_true));
			textView.setTextColor(context.getResources().getColor(R.color.color77));

		}
	}
 }
