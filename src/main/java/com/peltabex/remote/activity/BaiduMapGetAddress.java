package com.peltabex.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.peltabex.remote.R;
import com.peltabex.remote.utils.ShowUtils;
import com.peltabex.remote.utils.TitleUtis;

/**
 * Picks an address (OpenShop, ShopSetting): the map shows where the device is and names the
 * nearest place; "确定" returns that point, and "搜索" (BaiduMapTextAddress) returns a place found by
 * name. Either way the caller gets result code 1 with the String extras lng, lat, dizhi
 * ("address~name"), chengshi (the city) and city (the district).
 */
public class BaiduMapGetAddress extends BaseActivity implements BDLocationListener,
		OnGetGeoCoderResultListener {
	@ViewInject(R.id.map_view)
	private MapView mapView;
	@ViewInject(R.id.address)
	private TextView address;

	private LocationClient client;
	private GeoCoder geoCoder;
	private LatLng point;
	private String city;
	// The located place, once it is named.
	private Intent picked;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.baidumap_get_address);
		TitleUtis.setTitle(this, "选择地址", "搜索");
		ViewUtils.inject(this);
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(this);
		client = new LocationClient(this);
		client.registerLocationListener(this);
		LocationClientOption option = new LocationClientOption();
		option.setCoorType("bd09ll");
		option.setScanSpan(0);
		client.setLocOption(option);
		showDialog();
		client.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		client.stop();
		geoCoder.destroy();
		mapView.onDestroy();
	}

	@Override
	public void onReceiveLocation(BDLocation bdLocation) {
		int locType = bdLocation.getLocType();
		if (locType != BDLocation.TypeGpsLocation && locType != BDLocation.TypeNetWorkLocation
				&& locType != BDLocation.TypeOffLineLocation && locType != BDLocation.TypeCacheLocation) {
			closeDialog();
			ShowUtils.showToash(this, "请在 设置-权限管理-56异地商家 中设置允许定位");
			return;
		}
		city = bdLocation.getCity();
		point = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
		BaiduMap map = mapView.getMap();
		map.addOverlay(new MarkerOptions().position(point)
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.dizhi_icon)));
		map.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(point, 16f));
		geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(point));
	}

	@Override
	public void onConnectHotSpotMessage(String s, int i) {

	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		closeDialog();
		if (result == null || result.getPoiList() == null || result.getPoiList().isEmpty()) {
			ShowUtils.showToash(this, "抱歉，未能找到结果");
			return;
		}
		PoiInfo nearest = result.getPoiList().get(0);
		address.setText(nearest.address + " " + nearest.name);
		picked = new Intent();
		picked.putExtra("lng", point.longitude + "");
		picked.putExtra("lat", point.latitude + "");
		picked.putExtra("dizhi", nearest.address + "~" + nearest.name);
		picked.putExtra("chengshi", result.getAddressDetail().city);
		picked.putExtra("city", result.getAddressDetail().district);
	}

	@OnClick({ R.id.title_right, R.id.sure })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_right:
			Intent intent = new Intent(this, BaiduMapTextAddress.class);
			intent.putExtra("city", city);
			startActivityForResult(intent, 1);
			break;

		case R.id.sure:
			if (picked != null) {
				setResult(1, picked);
				finish();
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// BaiduMapTextAddress returns the same extras with result code 1: hand them on.
		if (requestCode == 1 && resultCode == 1) {
			setResult(1, data);
			finish();
		}
	}
}
