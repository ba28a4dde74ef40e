/*
 * Lists ServerTypeOne names as a single-choice column: the row at index is drawn on white with red
 * text, and every other row on select_true with text_69 text. index starts at 0, so the first row
 * is highlighted until setIndex picks another position and redraws the list.
 */
package com.peltabex.remote.adapter;

import android.content.Context;
import android.widget.TextView;

import com.peltabex.remote.R;
import com.peltabex.remote.bean.ServerTypeOne;
import com.peltabex.remote.utils.CommonAdapter;
import com.peltabex.remote.utils.ViewHolder;

import java.util.List;

public class ServerTypeOneAdapter extends CommonAdapter<ServerTypeOne>{

	private Context context;


	private int index;
	public int getIndex() {
		return index;
	}
	/**
	 * Any int is accepted; an index outside 0 to count-1 leaves no row highlighted.
	 */
	public void setIndex(int index) {
		this.index = index;
		notifyDataSetChanged();
	}


	public ServerTypeOneAdapter(Context context, List<ServerTypeOne> data, int mItemLayoutId) {
		super(context, data, mItemLayoutId);
		this.context=context;
	}

	@Override
	public void convert(ViewHolder viewHolder,ServerTypeOne item,final int position) {
		TextView className = viewHolder.getView(R.id.class_name);
		className.setText(item.getName());

		if(position == index){
			className.setBackgroundColor(context.getResources().getColor(R.color.white));
			className.setTextColor(context.getResources().getColor(R.color.red));

		}else{
			className.setBackgroundColor(context.getResources().getColor(R.color.select_true));
			className.setTextColor(context.getResources().getColor(R.color.text_69));
		}
	}

}
