package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK's group of markers (the SDK is not served and holds native
 * code): the items it holds are put on the given map view, when there is one.
 */
public class ItemizedOverlay {
	private final MapView mapView;
	private final List<OverlayOptions> items = new ArrayList<OverlayOptions>();

	public ItemizedOverlay(Drawable marker, MapView mapView) {
		this.mapView = mapView;
	}

	public void addItem(OverlayOptions item) {
		items.add(item);
		if (mapView != null) {
			mapView.getMap().addOverlay(item);
		}
	}

	public void removeAll() {
		if (mapView != null) {
			mapView.getMap().removeOverlays(items);
		}
		items.clear();
	}
}
