/*
 * Shows only each Province's name, in the same city_name_item row that GridCityAdapter fills with
 * plain strings; the row position plays no part.
 */
package com.peltabex.remote.adapter;

import android.content.Context;
import android.widget.TextView;

import com.Province;
import com.peltabex.remote.R;
import com.peltabex.remote.utils.CommonAdapter;
import com.peltabex.remote.utils.ViewHolder;

import java.util.ArrayList;

/**
 * CitySelect's search results: one city name a row.
 */
public class ResultCityAdapter extends CommonAdapter<Province> {

	/**
	 * The arguments run list first and context second, the reverse of the order passed on to
	 * CommonAdapter.
	 */
	public ResultCityAdapter(ArrayList<Province> data, Context context) {
		super(context, data, R.layout.city_name_item);
	}

	@Override
	public void convert(ViewHolder viewHolder, Province item, int position) {
		TextView name = viewHolder.getView(R.id.name);
		name.setText(item.getName());
	}
}
