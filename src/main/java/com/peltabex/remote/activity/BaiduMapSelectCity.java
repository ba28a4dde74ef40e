package com.peltabex.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.Province;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.peltabex.remote.R;
import com.peltabex.remote.utils.CityList;
import com.peltabex.remote.utils.TitleUtis;

import java.util.ArrayList;

/**
 * Picks the city that BaiduMapTextAddress searches in: the current one (extra city) on top, then
 * every city that CityList knows. A tap returns result code 200 with the city in the extra name.
 */
public class BaiduMapSelectCity extends BaseActivity {
	@ViewInject(R.id.city)
	private TextView city;
	@ViewInject(R.id.list)
	private ListView list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.baidumap_select_city);
		TitleUtis.setTitle(this, "选择城市");
		ViewUtils.inject(this);
		city.setText(getIntent().getStringExtra("city"));

		final ArrayList<String> names = new ArrayList<String>();
		for (Province p : CityList.getCityList(this)) {
			names.add(p.getName());
		}
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				intent.putExtra("name", names.get(position));
				setResult(200, intent);
				finish();
			}
		});
	}
}
