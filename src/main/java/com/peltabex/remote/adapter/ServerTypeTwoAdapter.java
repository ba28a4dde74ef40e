/*
 * Lists ServerTypeTwo names and colours a row red when the item's id equals positionId, and
 * text_69 otherwise. The selection follows an id rather than a position, so it stays on the same
 * item if the data is reordered. setIndex replaces the id and redraws the list.
 */
package com.peltabex.remote.adapter;

import android.content.Context;
import android.widget.TextView;

import com.peltabex.remote.R;
import com.peltabex.remote.bean.ServerTypeTwo;
import com.peltabex.remote.utils.CommonAdapter;
import com.peltabex.remote.utils.ViewHolder;

import java.util.List;

public class ServerTypeTwoAdapter extends CommonAdapter<ServerTypeTwo>{
    
	private  String positionId = "";
	private Context context;

	public ServerTypeTwoAdapter(Context context, List<ServerTypeTwo> datas, int mItemLayoutId,String positionId) {
		super(context, datas, mItemLayoutId);
		this.context=context;
		this.positionId=positionId;
	}


	public void setIndex(String positionId){
		this.positionId = positionId;
		notifyDataSetChanged();
	}


	@Override
	public void convert(ViewHolder viewHolder,ServerTypeTwo item,final int position) {
		TextView className = viewHolder.getView(R.id.class_name);
		className.setText(item.getName());
		
		// Because ids are compared rather than positions, several rows turn red if several items
		// share the id.
		if(item.getId().equals(positionId)){
			className.setTextColor(context.getResources().getColor(R.color.red));
		}else{
			className.setTextColor(context.getResources().getColor(R.color.text_69));
		}
		
	}


}
