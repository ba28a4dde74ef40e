package com.peltabex.remote.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.peltabex.remote.R;
import com.peltabex.remote.utils.TitleUtis;

/**
 * Shows a place (MakeMoneyDetail, Customer_DemandOrderdetail, CustomerEmployDetail): a marker at
 * the extras lat/lng with the place's name above it, and the address ("address~name" in dizhi)
 * under the map.
 */
public class BaiduMapGpsLayout extends BaseActivity {
	@ViewInject(R.id.map_view)
	private MapView mapView;
	@ViewInject(R.id.address)
	private TextView address;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.baidumap_gps_layout);
		TitleUtis.setTitle(this, "位置");
		ViewUtils.inject(this);

		String dizhi = getIntent().getStringExtra("dizhi");
		LatLng point = new LatLng(Double.parseDouble(getIntent().getStringExtra("lat")),
				Double.parseDouble(getIntent().getStringExtra("lng")));
		BaiduMap map = mapView.getMap();
		map.addOverlay(new MarkerOptions().position(point)
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.dizhi_icon)));
		TextView name = new TextView(this);
		name.setText(dizhi.substring(dizhi.indexOf("~") + 1));
		name.setBackgroundResource(R.drawable.round_translate);
		name.setTextColor(Color.WHITE);
		map.showInfoWindow(new InfoWindow(name, point, -100));
		map.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(point, 16f));
		address.setText(dizhi.replace("~", " "));
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		mapView.onDestroy();
		super.onDestroy();
	}
}
