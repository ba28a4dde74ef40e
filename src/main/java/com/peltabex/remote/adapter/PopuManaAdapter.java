/*
 * Binds each PopuManaBean to one list row by copying its time, title, content and cost values into
 * four TextViews. The views are looked up by id through the shared ViewHolder, and CommonAdapter
 * supplies the rows and calls convert once for each position it draws.
 */
package com.peltabex.remote.adapter;

import android.content.Context;
import android.widget.TextView;

import com.peltabex.remote.R;
import com.peltabex.remote.bean.PopuManaBean;
import com.peltabex.remote.utils.CommonAdapter;
import com.peltabex.remote.utils.ViewHolder;

import java.util.List;

public class PopuManaAdapter extends CommonAdapter<PopuManaBean>{

	public PopuManaAdapter(Context context, List<PopuManaBean> data, int mItemLayoutId) {
		super(context, data, mItemLayoutId);
	}

	@Override
	public void convert(ViewHolder viewHolder,final PopuManaBean item,final int position) {
		TextView  time=viewHolder.getView(R.id.time);
		TextView  title=viewHolder.getView(R.id.title);
		TextView  content=viewHolder.getView(R.id.content);
		TextView  money=viewHolder.getView(R.id.money);

		time.setText(item.getBem_ktime());
		title.setText(item.getTitle());  
		content.setText(item.getContent());
		money.setText(item.getBem_cost());
						
	}
}
