/*
 * Shows a numbered question-and-answer list: each row gets its 1-based index, the item's name and
 * its answer.
 */
package com.peltabex.remote.adapter;

import android.content.Context;
import android.widget.TextView;

import com.peltabex.remote.R;
import com.peltabex.remote.bean.HelpBean;
import com.peltabex.remote.utils.CommonAdapter;
import com.peltabex.remote.utils.ViewHolder;

import java.util.List;

public class HelpAdapter extends CommonAdapter<HelpBean> {

	public HelpAdapter(Context context, List<HelpBean> data, int mItemLayoutId) {
		super(context, data, mItemLayoutId);
		
	}

	@Override
	public void convert(ViewHolder viewHolder, HelpBean item, int position) {
		
		TextView num=(TextView)viewHolder.getView(R.id.num);
		TextView name=(TextView)viewHolder.getView(R.id.name);
		TextView answer=(TextView)viewHolder.getView(R.id.answer);
		
		// position starts at 0, so the first row shows 1. Concatenating with "" produces a String,
		// which keeps TextView.setText(int) from treating the number as a resource id.
		num.setText((position+1)+"");
		name.setText(item.getName());
		answer.setText(item.getAnswer());

	}

}
