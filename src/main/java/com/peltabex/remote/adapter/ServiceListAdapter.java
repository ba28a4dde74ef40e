/*
 * Shows a checkable list of MyServerBean records on top of CommonAdapter, drawing an icon, title,
 * category path, counts and registration time in each row. Checked rows are tracked in a map from
 * list position to item id. A tap on a row's check area toggles its entry, onChangeSelectAll fills
 * or empties the map, and convert redraws each box from it. getHashMap hands the map itself to the
 * caller.
 */
package com.peltabex.remote.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltabex.remote.R;
import com.peltabex.remote.bean.MyServerBean;
import com.peltabex.remote.utils.CommonAdapter;
import com.peltabex.remote.utils.ImageLoadUtils;
import com.peltabex.remote.utils.ViewHolder;

import java.util.HashMap;
import java.util.List;

public class ServiceListAdapter extends  CommonAdapter<MyServerBean> {
	private HashMap<Integer, String> hashMap = new HashMap<>();
	private List<MyServerBean> data;
	private Context context;

	public  ServiceListAdapter(Context context, List<MyServerBean> data, int mItemLayoutId) {
		super(context, data, mItemLayoutId);
		this.data=data;
		this.context=context;
	}

	/**
	 * For true, every position from 0 to data.size()-1 is mapped to its item's id; for false the
	 * map is emptied. Either way the list is then redrawn.
	 */
	public void onChangeSelectAll(boolean selectAll){

		if(selectAll){
			for (int i = 0; i < data.size(); i++) {
				hashMap.put(i, data.get(i).getId());
			}

		}else{
			hashMap.clear();
		}

		notifyDataSetChanged();
	}


	@Override
	public void convert(ViewHolder viewHolder, final MyServerBean item, final int position) {

		LinearLayout check = viewHolder.getView(R.id.check);
		final CheckBox check_img = viewHolder.getView(R.id.check_img);
		ImageView icon = viewHolder.getView(R.id.icon);
		TextView title = viewHolder.getView(R.id.title);
		TextView tuiguang = viewHolder.getView(R.id.tuiguang);
		TextView type = viewHolder.getView(R.id.type);
		TextView number = viewHolder.getView(R.id.number);
		TextView love = viewHolder.getView(R.id.love);
		TextView time = viewHolder.getView(R.id.time);

		// The box is reset on every bind because a recycled row keeps the box state of the
		// position it last held.
		if(hashMap.containsKey(position)) {
			check_img.setChecked(true);
		}else {
			check_img.setChecked(false);
		}
		
		ImageLoadUtils.showImg(context, item.getImg(), icon);
		title.setText(item.getTitle());
		// The category reads as the big type, then ">", then the small type, for example "A>B".
		type.setText(item.getBigtype() + ">" + item.getSmalltype());
		number.setText(item.getMtp_vist());
		love.setText(item.getMsi_col());
		time.setText(item.getMsi_regtime());
		

		check.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// The box's displayed state decides whether the tap removes or adds this
				// position's entry, and the box is then flipped to match.
				if(check_img.isChecked()){
					hashMap.remove(position);
					check_img.setChecked(false);
				}else {
					hashMap.put(position, item.getId());
					check_img.setChecked(true);
				}
				
			}
		});
		
		
	}



	public HashMap<Integer, String> getHashMap() {
		return hashMap;
	}




}
