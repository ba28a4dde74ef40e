/*
 * Shows a list of names with one highlighted row: the one whose position equals index.
 */
package com.peltabex.remote.adapter;

import android.content.Context;
import android.widget.TextView;

import com.peltabex.remote.R;
import com.peltabex.remote.bean.Item;
import com.peltabex.remote.utils.CommonAdapter;
import com.peltabex.remote.utils.ViewHolder;

import java.util.List;

public class JinDuAdpapter extends CommonAdapter<Item> {

	private Context context;
	
	public int getIndex() {
		return index;
	}
	/**
	 * Changing index calls notifyDataSetChanged, so visible rows rebind and the highlight moves.
	 * index starts at 0, so the first row is highlighted until this is called.
	 */
	public void setIndex(int index) {
		this.index = index;
		notifyDataSetChanged();
	}
	private int index;
	
	public JinDuAdpapter(Context context, List<Item> data, int mItemLayoutId) {
		super(context, data, mItemLayoutId);
		
		this.context=context;
		
	}

	@Override
	public void convert(ViewHolder viewHolder, Item item, int position) {
		
		TextView textView=(TextView)viewHolder.getView(R.id.name);
		textView.setText(item.getName());
		
		// Both branches set the background and text colour, so a rebound row never keeps a stale
		// highlight.
		if(position==index){
			textView.setBackgroundColor(context.getResources().getColor(R.color.select_true));
			textView.setTextColor(context.getResources().getColor(R.color.title_color));
		}else{
			textView.setBackgroundColor(context.getResources().getColor(R.color.white));
			textView.setTextColor(context.getResources().getColor(R.color.color77));
		}

	}

}
