/*
 * Shows FirstServerBean names as single-choice rows, marking as selected only the row whose
 * position equals the stored index.
 */
package com.peltabex.remote.adapter;

import android.content.Context;
import android.widget.TextView;

import com.peltabex.remote.R;
import com.peltabex.remote.bean.FirstServerBean;
import com.peltabex.remote.utils.CommonAdapter;
import com.peltabex.remote.utils.ViewHolder;

import java.util.List;

public class ShopFirstAdapter extends CommonAdapter<FirstServerBean>{

	/**
	 * -1 matches no position, so no row is selected until setIndex is called.
	 */
	private int index = -1;
	
	public ShopFirstAdapter(Context context, List<FirstServerBean> data,
			int mItemLayoutId) {
		super(context, data, mItemLayoutId);
	}
	
	/**
	 * Stores the chosen position and notifies the adapter, so visible rows are rebound and the old
	 * selection is cleared.
	 */
	public void setIndex(int index){
		this.index = index;
		notifyDataSetChanged();
	}

	@Override
	public void convert(ViewHolder viewHolder, FirstServerBean item,final int position) {
		TextView textView = viewHolder.getView(R.id.text);
		textView.setText(item.getName());
		// Both branches set the flag because a reused row view would otherwise keep its previous
		// selected state.
		if(index == position){
			textView.setSelected(true);
		}else{
			textView.setSelected(false);
		}
	}

}
