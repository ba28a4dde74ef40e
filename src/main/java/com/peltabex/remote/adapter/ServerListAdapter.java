/*
 * A hand-written BaseAdapter for a checkable list of MyServerBean records, which inflates
 * service_list_item rows and caches their views in an inner holder. A map from row position to
 * item id records the checked rows. Clicks on a row's check area toggle an entry,
 * onChangeSelectAll fills or empties the map, and getView redraws each box from it. onDataChange
 * swaps the backing list but keeps the map, so its keys then point at positions in the new list.
 */
package com.peltabex.remote.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltabex.remote.R;
import com.peltabex.remote.bean.MyServerBean;
import com.peltabex.remote.utils.ImageLoadUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class ServerListAdapter extends BaseAdapter {


	/**
	 * Positions into this list serve as the row count, the item lookup, the item ids and the
	 * selection keys; onDataChange replaces it.
	 */
	private ArrayList<MyServerBean> arrayList;
	private Context context;
	/**
	 * Maps the position of each checked row to its item id. setHashMap can replace the whole map,
	 * and the new map then drives both drawing and toggling.
	 */
	private HashMap<Integer, String> hashMap;
	private boolean selectAll;

	class ViewHolder {
		private LinearLayout check;
		private CheckBox check_img;
		private ImageView icon;
		private TextView title;
		private TextView type;
		private TextView number;
		private TextView love;
		private TextView time;

	}

	public ServerListAdapter(ArrayList<MyServerBean> arrayList, Context context, boolean selectAll) {
		this.arrayList = arrayList;
		this.context = context;
		this.selectAll = selectAll;
		hashMap = new HashMap<>();
	}

	/**
	 * Stores the flag. For true it maps every position to its item's id, so a 4-item list gives
	 * keys 0 to 3; for false it clears the map. It then redraws so every visible box matches.
	 */
	public void onChangeSelectAll(boolean selectAll) {
		this.selectAll = selectAll;
		if (selectAll) {
			for (int i = 0; i < arrayList.size(); i++) {
				hashMap.put(i, arrayList.get(i).getId());
			}
		} else {
			hashMap.clear();
		}
		notifyDataSetChanged();
	}

	public void onDataChange(ArrayList<MyServerBean> arrayList){
		this.arrayList = arrayList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return arrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return arrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Item ids are just positions, so they change meaning when onDataChange installs a
		// different list.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder = null;

		if (convertView == null) {

			convertView = LayoutInflater.from(context).inflate(R.layout.service_list_item, null);
			viewHolder = new ViewHolder();
			viewHolder.check = (LinearLayout) convertView.findViewById(R.id.check);
			viewHolder.check_img = (CheckBox) convertView.findViewById(R.id.check_img);
			viewHolder.icon = (ImageView) convertView.findViewById(R.id.icon);
			viewHolder.title = (TextView) convertView.findViewById(R.id.title);
			viewHolder.type = (TextView) convertView.findViewById(R.id.type);
			viewHolder.number = (TextView) convertView.findViewById(R.id.number);
			viewHolder.love = (TextView) convertView.findViewById(R.id.love);
			viewHolder.time = (TextView) convertView.findViewById(R.id.time);
			// 将设置好的属性集保存到缓存中，供复用
			convertView.setTag(viewHolder);

		} else {
			// 复用已缓存的控件
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// A recycled row still shows the check state of the position it last held, so the box is
		// reset from the map on every call.
		if (hashMap.containsKey(position)) {
			viewHolder.check_img.setChecked(true);
		} else {
			viewHolder.check_img.setChecked(false);
		}

		ImageLoadUtils.showImg(context,arrayList.get(position).getImg(),viewHolder.icon);
		viewHolder.title.setText(arrayList.get(position).getTitle());
		viewHolder.type.setText(arrayList.get(position).getBigtype() + ">" + arrayList.get(position).getSmalltype());
		viewHolder.number.setText(arrayList.get(position).getMtp_vist());
		viewHolder.love.setText(arrayList.get(position).getMsi_col());
		viewHolder.time.setText(arrayList.get(position).getMsi_regtime());


		// The holder field is copied into a final local so that the click listener, created anew
		// for this position, can reach the box.
		final CheckBox checkBox =viewHolder.check_img;

		viewHolder.check.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The box's current state decides the toggle: the map entry is removed or added to
				// match, and then the box is flipped.
				if(checkBox.isChecked()){
					hashMap.remove(position);
					checkBox.setChecked(false);
					Log.i("Tag", "false");
				}else {
					hashMap.put(position, arrayList.get(position).getId());
					checkBox.setChecked(true);
					Log.i("Tag", "true");
				}
			}
		});

		return convertView;
	}

	public HashMap<Integer, String> getHashMap() {
		return hashMap;
	}

	public void setHashMap(HashMap<Integer, String> hashMap) {
		this.hashMap = hashMap;
	}


}
