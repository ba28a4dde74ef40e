/*
 * Lists Province names with one highlighted row: the row at position index gets the select_true
 * background and title_color text, and the rest get a white background and color77 text. These
 * background colours are the reverse of those in the big-type list. index defaults to 0, so the
 * first province starts highlighted; setIndex moves the highlight and redraws.
 */
package com.peltabex.remote.adapter;

import android.content.Context;
import android.widget.TextView;

import com.Province;
import com.peltabex.remote.R;
import com.peltabex.remote.utils.CommonAdapter;
import com.peltabex.remote.utils.ViewHolder;

import java.util.List;

public class SelectCityAdapter extends CommonAdapter<Province>{

	private Context context ;
	private int index;

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
		notifyDataSetChanged();
	}

	public SelectCityAdapter(Context context, List<Province> data, int mItemLayoutId) {
		super(context,data, mItemLayoutId);
		this.context=context;

	}


	@Override
	public void convert(ViewHolder viewHolder,Province item,int position) {
		TextView city_name=viewHolder.getView(R.id.name);
		city_name.setText(item.getName());


		if(position == index){
			city_name.setBackgroundColor(context.getResources().getColor(R.color.select_true));
			city_name.setTextColor(context.getResources().getColor(R.color.title_color));

		}else{
			city_name.setBackgroundColor(context.getResources().getColor(R.color.white));
			city_name.setTextColor(context.getResources().getColor(R.color.color77));

		}

	
	}

}
