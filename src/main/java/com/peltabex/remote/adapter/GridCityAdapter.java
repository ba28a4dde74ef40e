/*
 * Binds each string of the list, as given, to the name TextView of a city_name_item row; the
 * adapter keeps no state of its own beyond what it hands to CommonAdapter.
 */
package com.peltabex.remote.adapter;

import android.content.Context;
import android.widget.TextView;

import com.peltabex.remote.R;
import com.peltabex.remote.utils.CommonAdapter;
import com.peltabex.remote.utils.ViewHolder;

import java.util.ArrayList;

/**
 * CitySelect's grid of hot cities, by name.
 */
public class GridCityAdapter extends CommonAdapter<String> {

	public GridCityAdapter(Context context, ArrayList<String> data) {
		super(context, data, R.layout.city_name_item);
	}

	@Override
	public void convert(ViewHolder viewHolder, String item, int position) {
		TextView name = viewHolder.getView(R.id.name);
		name.setText(item);
	}
}
