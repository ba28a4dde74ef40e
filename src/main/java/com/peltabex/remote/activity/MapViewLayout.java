/*
 * Builds a static map preview for a location. When both coordinates are present, the MapView gets
 * a marker and an address label, is zoomed to level 14, and has all gestures turned off. Once the
 * map has loaded, the code waits 1.5 s, takes a snapshot into map_img, and then adds a "view
 * location" button that calls OnGpsClickListener. Without coordinates, the whole container is
 * hidden and nothing else happens.
 */
package com.peltabex.remote.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.peltabex.remote.R;

// 公共的，显示百度地图的类
public class MapViewLayout {

	/**
	 * lat and lng arrive as strings and must parse as doubles; dizhi supplies the label text.
	 */
	public static void getMapView(final Context context, MapView mMapView,
			String dizhi, String lat, String lng, final ImageView map_img,
			final RelativeLayout map_show, final OnGpsClickListener listener) {
		if (TextUtils.isEmpty(lng) || TextUtils.isEmpty(lat)) {
			map_show.setVisibility(View.GONE);
		} else {
			mMapView.showScaleControl(false);
			mMapView.showZoomControls(false);
			// Removes the MapView's child at index 1, on top of the scale and zoom controls hidden
			// just above.
			mMapView.removeViewAt(1);
			final BaiduMap mBaiduMap = mMapView.getMap();
			mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);

			// LatLng takes latitude first; text that is not a number makes parseDouble throw
			// NumberFormatException.
			LatLng point = new LatLng(Double.parseDouble(lat),
					Double.parseDouble(lng));

			BitmapDescriptor bitmap = BitmapDescriptorFactory
					.fromResource(R.drawable.dizhi_icon);
			OverlayOptions option = new MarkerOptions().position(point).icon(
					bitmap);
			mBaiduMap.addOverlay(option);

			TextView text = new TextView(context);
			// Keeps the text after the first "~", so "Zone~12 Road" becomes "12 Road". With no
			// "~", indexOf returns -1, the start becomes 0 and the whole string is kept.
			text.setText(dizhi.substring(dizhi.indexOf("~") + 1, dizhi.length()));
			text.setBackgroundResource(R.drawable.round_translate);
			text.setTextColor(Color.WHITE);
			text.setTextSize(12f);

			// The y offset of -100 from the point keeps the label clear of the marker icon.
			InfoWindow mInfoWindow = new InfoWindow(text, point, -100);
			mBaiduMap.showInfoWindow(mInfoWindow);

			MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(point,
					14.0f);
			mBaiduMap.animateMapStatus(msu);
			UiSettings uiSettings = mBaiduMap.getUiSettings();
			// With every gesture turned off, the map cannot be moved, which fits the snapshot it
			// later becomes.
			uiSettings.setAllGesturesEnabled(false);
			uiSettings.setCompassEnabled(false);
			uiSettings.setOverlookingGesturesEnabled(false);
			uiSettings.setRotateGesturesEnabled(false);
			uiSettings.setScrollGesturesEnabled(false);
			uiSettings.setZoomGesturesEnabled(false);

			// 地图加载完成后稍等片刻截图，显示为静态图片
			mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
				@Override
				public void onMapLoaded() {
					Handler handler = new Handler();
					// The snapshot is taken 1500 ms after the map reports it has loaded.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							mBaiduMap
									.snapshot(new BaiduMap.SnapshotReadyCallback() {
										@Override
										public void onSnapshotReady(
												Bitmap snapshot) {
											map_img.setImageBitmap(snapshot);
											// The button is added only once the snapshot has been
											// shown, so it never appears over an unfinished
											// preview.
											addGspView(context, map_show,
													listener);
										}
									});
						}
					}, 1500);

				}
			});
		}
	}

	// 添加一个显示GPS的小按钮
	static void addGspView(Context context, RelativeLayout map_show,
			final OnGpsClickListener listener) {
		// Despite its name, this is a TextView with the GPS icon drawn to the left of its text.
		TextView imageView = new TextView(context);
		imageView.setText("查看位置");
		imageView.setTextColor(Color.WHITE);
		imageView.setBackgroundResource(R.drawable.round_translate);
		imageView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.gps_icon, 0, 0, 0);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// With 10 px of right and bottom margin, the button is anchored to the bottom-right corner
		// by the two rules below.
		layoutParams.setMargins(0, 0, 10, 10);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		map_show.addView(imageView, layoutParams);

		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A null listener is allowed; clicking then does nothing.
				if (listener != null)
					listener.onGps();
			}
		});
	}

	/**
	 * Implemented by the screen that hosts the preview, so the button can open a full location
	 * view.
	 */
	public interface OnGpsClickListener {
		public void onGps();
	}

}
