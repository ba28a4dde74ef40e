/*
 * Shows a checkable list of SticketBean records and tracks which rows the user has picked. Two
 * maps keyed by list position hold each picked item's id and its mdc_val amount. Row clicks and
 * onChangeSelectAll add or remove entries in both maps together, and notifyDataSetChanged redraws
 * so convert can turn the maps into a checked, visible box. Callers read the picks back through
 * getHashMap and getMoneyMap.
 */
package com.peltabex.remote.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltabex.remote.R;
import com.peltabex.remote.bean.SticketBean;
import com.peltabex.remote.utils.CommonAdapter;
import com.peltabex.remote.utils.ViewHolder;

import java.util.HashMap;
import java.util.List;

public class PromotionCAdapter extends CommonAdapter<SticketBean>{
	/**
	 * Keys are row positions, not item ids, so an entry refers to whatever item sits at that index
	 * in data.
	 */
	private HashMap<Integer, String> hashMap;
	private HashMap<Integer, Integer> moneyMap;
	private List<SticketBean> data;
	private Context context;
	private boolean selectAll;

	public  PromotionCAdapter(Context context,List<SticketBean> data, int mItemLayoutId,boolean selectAll) {
		super(context, data, mItemLayoutId);
		this.selectAll=selectAll;
		hashMap=new HashMap<>();
		moneyMap=new HashMap<>();
		this.data=data;
		this.context=context;
	}

	/**
	 * Selecting all puts every position from 0 to size-1 into both maps, so a list of 3 yields
	 * keys 0, 1 and 2; deselecting empties both maps. The selectAll field is left unchanged.
	 */
	public void onChangeSelectAll(boolean selectAll){

		if(selectAll){
			for (int i = 0; i < data.size(); i++) {
				hashMap.put(i, data.get(i).getId());
				moneyMap.put(i, data.get(i).getMdc_val());
			}

		}else{
			hashMap.clear();
			moneyMap.clear();
		}

		notifyDataSetChanged();
	}


	@Override
	public void convert(ViewHolder viewHolder,SticketBean item,int position) {
		LinearLayout check=viewHolder.getView(R.id.check);
		final CheckBox check_img= viewHolder.getView(R.id.check_img);
		TextView name=viewHolder.getView(R.id.name);
		TextView startTime = viewHolder.getView(R.id.starttime);
		TextView endTime=viewHolder.getView(R.id.endtime);
		TextView tuiguang_money=viewHolder.getView(R.id.tuiguang_money);



		name.setText(item.getMdc_name());
		startTime.setText(item.getMdc_ktime());
		endTime.setText(item.getMdc_etime());
		tuiguang_money.setText(item.getMdc_val()+"");

		// The box is shown only when its row is selected and is hidden with GONE otherwise. The
		// moneyMap block below runs later, so its result is what the row ends up showing; it
		// matches this one because the code here changes both maps together.
		if(hashMap.containsKey(position)){
			check_img.setChecked(true);
			check_img.setVisibility(View.VISIBLE);
		}else{
			check_img.setChecked(false);
			check_img.setVisibility(View.GONE);
		}
		
		
		if(moneyMap.containsKey(position)){
			check_img.setChecked(true);
			check_img.setVisibility(View.VISIBLE);
		}else{
			check_img.setChecked(false);
			check_img.setVisibility(View.GONE);
		}


		check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The box's checked state, not the maps, decides whether this click deselects or
				// selects the row.
				if(check_img.isChecked()){
					hashMap.remove(position);
					moneyMap.remove(position);
					check_img.setChecked(false);
					check_img.setVisibility(View.GONE);
				}else {
					hashMap.put(position, item.getId());
					moneyMap.put(position, item.getMdc_val());
					check_img.setChecked(true);
					check_img.setVisibility(View.VISIBLE);
				}

			}
		});

	}


	/**
	 * Returns the map field itself, so changes made by the caller also change the adapter's
	 * selection.
	 */
	public HashMap<Integer , String> getHashMap(){
		return hashMap;
	}
	
	public HashMap<Integer , Integer> getMoneyMap(){
		return moneyMap;
	}
}
