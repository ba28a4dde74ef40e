/*
 * Shows ServerTypeOne names as single-choice rows, setting the selected state only on the row
 * whose position matches the stored index.
 */
package com.peltabex.remote.adapter;

import android.content.Context;
import android.widget.TextView;

import com.peltabex.remote.R;
import com.peltabex.remote.bean.ServerTypeOne;
import com.peltabex.remote.utils.CommonAdapter;
import com.peltabex.remote.utils.ViewHolder;

import java.util.List;

public class ShopSetFirstAdapter extends CommonAdapter<ServerTypeOne>{

	/**
	 * -1 matches no position, so no row starts selected.
	 */
	private int index  = -1;
	
	public ShopSetFirstAdapter(Context context, List<ServerTypeOne> data,
			int mItemLayoutId) {
		super(context, data, mItemLayoutId);
	}
	
	/**
	 * Redraws the rows so that the selection moves to the new position.
	 */
	public void setIndex(int index){
		this.index = index;
		notifyDataSetChanged();
	}

	@Override
	public void convert(ViewHolder viewHolder, ServerTypeOne item,int position) {
		TextView textView = viewHolder.getView(R.id.text);
		textView.setText(item.getName());
		// Both outcomes are set explicitly so that a reused row view drops any stale selection.
		if(index == position){
			textView.setSelected(true);
		}else{
			textView.setSelected(false);
		}
	}

}
