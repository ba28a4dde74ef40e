/*
 * Lets the user search for places by keyword within a chosen city using the Baidu map SDK, then
 * returns the picked place to the caller. Typing in the address field or pressing search runs a
 * PoiSearch city query. The hits go into nearList, and a Handler message rebuilds the list
 * adapter. Tapping a row writes its coordinates and address into the shared result intent. A
 * reverse geocode of that point then adds the district and city and finishes with result code 1. A
 * city picker started for result can change the city label.
 */
package com.peltabex.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.peltabex.remote.R;
import com.peltabex.remote.adapter.BaiduMapAddressAdapter;
import com.peltabex.remote.utils.ClearEditText;
import com.peltabex.remote.utils.ShowUtils;
import com.peltabex.remote.utils.TitleUtis;

import java.util.ArrayList;
import java.util.List;

public class BaiduMapTextAddress extends BaseActivity implements
		OnGetGeoCoderResultListener {
	@ViewInject(R.id.list)
	private ListView list;
	@ViewInject(R.id.city_name)
	private TextView city_name;
	@ViewInject(R.id.address)
	private ClearEditText address;

	/**
	 * Result intent shared by the item click and the reverse geocode callback. Extras put at click
	 * time are returned together with those added in onGetReverseGeoCodeResult.
	 */
	private Intent intent;
	// 关键字搜索
	private PoiSearch mPoiSearch;

	/**
	 * Current search hits, replaced on each non-empty result. The adapter and the click handler
	 * both read it by position, so row positions match indexes here.
	 */
	private List<PoiInfo> nearList = new ArrayList<PoiInfo>();
	/**
	 * City name the caller passed under the "city" extra. It seeds the label and is handed to the
	 * city picker, while searches read the label text instead.
	 */
	private String city;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.baidumap_text_address);
		TitleUtis.setTitle(this, "搜索地址");
		ViewUtils.inject(this);
		initView();

		address.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Each text change starts a new city search without showing the loading dialog.
				searchNeayBy();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

	}

	private void initView() {
		intent = new Intent();
		city = getIntent().getStringExtra("city");
		city_name.setText(city);
		// Both SDK objects are created here and released in onDestroy.
		mPoiSearch = PoiSearch.newInstance();
		geoCoder = GeoCoder.newInstance();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mPoiSearch != null)
			mPoiSearch.destroy();
		if (geoCoder != null) {
			geoCoder.destroy();
		}
	}

	@OnClick({ R.id.title_right, R.id.search })
	private void onClick(View v) {

		switch (v.getId()) {
		case R.id.title_right:
			Intent intent = new Intent(BaiduMapTextAddress.this,
					BaiduMapSelectCity.class);
			intent.putExtra("city", city);
			// Request code 200 is matched in onActivityResult, which also expects result code 200
			// from the picker.
			startActivityForResult(intent, 200);
			break;

		case R.id.search:
			// Only the button path shows the loading dialog, which the POI callback closes.
			showDialog();
			nearList.clear();
			searchNeayBy();
			break;

		default:
			break;
		}

	}

	protected void onActivityResult(int requestCode, int resultCode,
			android.content.Intent data) {
		if (requestCode == 200 && resultCode == 200) {
			// Only the label changes. Later searches take the new city from it, while the city
			// field keeps the value from the launching intent.
			city_name.setText(data.getStringExtra("name"));
		}
	};

	// 按关键字在所选城市中搜索地点
	private void searchNeayBy() {
		PoiCitySearchOption option = new PoiCitySearchOption();
		option.keyword(ShowUtils.getText(address));
		option.city(city_name.getText().toString());
		// Asks the SDK for up to 1000 results per page.
		option.pageCapacity(1000);
		mPoiSearch.searchInCity(option);
		mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {

			@Override
			public void onGetPoiResult(PoiResult poiResult) {
				// A null result is ignored.
				if (poiResult == null) {
					return;
				} else {
					closeDialog();
					if (poiResult.getAllPoi() != null
							&& poiResult.getAllPoi().size() > 0) {
						// An empty or missing list leaves the previous hits and adapter in place
						// and only shows a toast.
						nearList.clear();
						nearList.addAll(poiResult.getAllPoi());
						// Message 0 tells the handler that nearList holds new hits to display.
						Message msg = new Message();
						msg.what = 0;
						handler.sendMessage(msg);
					} else {
						ShowUtils.showToash(BaiduMapTextAddress.this, "抱歉，未能找到结果");
					}
				}
			}

			@Override
			public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

			}

			@Override
			public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

			}
		});
	}

	/**
	 * Created during construction on the UI thread, so handleMessage runs there and may touch the
	 * ListView.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				BaiduMapAddressAdapter poiAdapter = new BaiduMapAddressAdapter(
						BaiduMapTextAddress.this, nearList,
						R.layout.baidumap_address_item);
				list.setAdapter(poiAdapter);
				list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						intent.putExtra("lng", nearList.get(position).location.longitude+"");
						intent.putExtra("lat", nearList.get(position).location.latitude+"");
						// The address and name are joined with a tilde, so address "X Road 1" and
						// name "Cafe" give "X Road 1~Cafe".
						intent.putExtra("dizhi", nearList.get(position).address+"~"+nearList.get(position).name);
						// Nothing is returned yet; finishing waits for the reverse geocode
						// callback.
						getCity(nearList.get(position).location.latitude,nearList.get(position).location.longitude);
					}
				});

			}
		}
	};
	private GeoCoder geoCoder;
	private String district;

	/**
	 * Reverse-geocodes the point. The answer arrives in this activity's onGetReverseGeoCodeResult.
	 */
	private void getCity(double latitude, double longitude) {
		ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
		reverseGeoCodeOption.location(new LatLng(latitude,longitude));
		geoCoder.reverseGeoCode(reverseGeoCodeOption);
		geoCoder.setOnGetGeoCodeResultListener(this);
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
		// Without address detail the activity stays open and no result is sent.
		if (reverseGeoCodeResult == null || reverseGeoCodeResult.getAddressDetail() == null) {
			return;
		}
		district = reverseGeoCodeResult.getAddressDetail().district;
		// The "city" extra carries the district, while "chengshi" carries the city name.
		intent.putExtra("city", district);
		intent.putExtra("chengshi", reverseGeoCodeResult.getAddressDetail().city);
		setResult(1, intent);
		finish();
	}

}
