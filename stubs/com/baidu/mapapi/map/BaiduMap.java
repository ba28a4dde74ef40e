package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK's map (the SDK is not served and holds native code). It keeps
 * the overlays, the info window and the status put on it, so that they can be read back, and draws
 * the markers on a plain background around the status's centre (a flat projection).
 */
public class BaiduMap {
	public static final int MAP_TYPE_NORMAL = 1;

	public interface OnMapLoadedCallback {
		void onMapLoaded();
	}

	public interface SnapshotReadyCallback {
		void onSnapshotReady(Bitmap snapshot);
	}

	private final MapView view;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<OverlayOptions> overlays = new ArrayList<OverlayOptions>();
	private final UiSettings uiSettings = new UiSettings();
	private InfoWindow infoWindow;
	private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12f);

	BaiduMap(MapView view) {
		this.view = view;
	}

	/** The plain map has one look, so the type changes nothing. */
	public void setMapType(int type) {
	}

	public void addOverlay(OverlayOptions options) {
		overlays.add(options);
		view.refresh();
	}

	void removeOverlays(List<OverlayOptions> items) {
		overlays.removeAll(items);
		view.refresh();
	}

	public List<OverlayOptions> getOverlays() {
		return Collections.unmodifiableList(overlays);
	}

	public void showInfoWindow(InfoWindow window) {
		infoWindow = window;
		view.showInfo(window.getView());
	}

	public InfoWindow getInfoWindow() {
		return infoWindow;
	}

	public void animateMapStatus(MapStatusUpdate update) {
		status = update.status;
		view.refresh();
	}

	public MapStatus getMapStatus() {
		return status;
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	/** The plain map has nothing to load: the callback runs on the main looper at once. */
	public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				callback.onMapLoaded();
			}
		});
	}

	/** Draws the map as it stands into a bitmap, handed over on the main looper. */
	public void snapshot(final SnapshotReadyCallback callback) {
		final Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1),
				Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		handler.post(new Runnable() {
			@Override
			public void run() {
				callback.onSnapshotReady(bitmap);
			}
		});
	}

	/** Where a point falls on a w x h view: the status target in the middle, 256 px per 360° at zoom 0. */
	PointF toScreen(LatLng point, int w, int h) {
		double scale = 256 * Math.pow(2, status.zoom) / 360;
		return new PointF((float) (w / 2 + (point.longitude - status.target.longitude) * scale),
				(float) (h / 2 - (point.latitude - status.target.latitude) * scale));
	}

	/** Draws the background and each marker's image, standing on its point. */
	void draw(Canvas canvas, Context context, int w, int h) {
		canvas.drawColor(0xFFEDE8DC);
		for (OverlayOptions options : overlays) {
			if (options instanceof MarkerOptions) {
				MarkerOptions marker = (MarkerOptions) options;
				Bitmap icon = marker.getIcon().bitmap(context);
				PointF p = toScreen(marker.getPosition(), w, h);
				canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight(), null);
			}
		}
	}
}
