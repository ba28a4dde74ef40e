/*
 * Lists SecondServerBean names and marks the chosen row only by text colour: title_color for the
 * row at index and color77 for the others. index starts at -1, which no position matches, so
 * nothing is highlighted until setIndex is called. setIndex redraws the list at once.
 */
package com.peltabex.remote.adapter;

import android.content.Context;
import android.widget.TextView;

import com.peltabex.remote.R;
import com.peltabex.remote.bean.SecondServerBean;
import com.peltabex.remote.utils.CommonAdapter;
import com.peltabex.remote.utils.ViewHolder;

import java.util.List;

public class SelectType extends CommonAdapter<SecondServerBean>{

	private int index = -1;
	private Context context;

	public SelectType(Context context, List<SecondServerBean> data, int mItemLayoutId) {
		super(context, data, mItemLayoutId);
		this.context=context;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
		notifyDataSetChanged();
	}

	@Override
	public void convert(ViewHolder viewHolder,SecondServerBean item,final int position) {

		TextView textView = viewHolder.getView(R.id.name);
		textView.setText(item.getName());


		if(position == index){
			textView.setTextColor(context.getResources().getColor(R.color.title_color));
		}else{
			textView.setTextColor(context.getResources().getColor(R.color.color77));
		}


	}

}
