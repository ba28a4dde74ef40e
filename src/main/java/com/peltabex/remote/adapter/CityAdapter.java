package com.peltabex.remote.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.Province;
import com.peltabex.remote.R;
import com.peltabex.remote.utils.CommonAdapter;
import com.peltabex.remote.utils.ViewHolder;

import java.util.HashMap;
import java.util.List;

/**
 * CitySelect's alphabetical city list: each row shows its city, and the first city of a letter
 * also shows the letter above it.
 */
public class CityAdapter extends CommonAdapter<Province> {

	/** A letter to the index of its first city. */
	private HashMap<String, Integer> hashMap = new HashMap<>();

	public CityAdapter(List<Province> data, Context context) {
		super(context, data, R.layout.city_item);
		for (int i = data.size() - 1; i >= 0; i--) {
			hashMap.put(data.get(i).getFirstchar(), i);
		}
	}

	public HashMap<String, Integer> getHashMap() {
		return hashMap;
	}

	@Override
	public void convert(ViewHolder viewHolder, Province item, int position) {
		TextView alpha = viewHolder.getView(R.id.alpha);
		TextView name = viewHolder.getView(R.id.name);
		name.setText(item.getName());
		alpha.setText(item.getFirstchar());
		alpha.setVisibility(hashMap.get(item.getFirstchar()) == position ? View.VISIBLE : View.GONE);
	}
}
