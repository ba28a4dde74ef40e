package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.Place;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu search SDK's reverse geocode result (the SDK is not served and holds
 * native code): the city and district of the place nearest the point, and the places, nearest
 * first.
 */
public class ReverseGeoCodeResult {
	/** The city and district of a point. */
	public static class AddressComponent {
		public String city;
		public String district;
	}

	private final AddressComponent detail = new AddressComponent();
	private final List<PoiInfo> places = new ArrayList<PoiInfo>();

	ReverseGeoCodeResult(List<Place> byDistance) {
		detail.city = byDistance.get(0).city;
		detail.district = byDistance.get(0).district;
		for (Place p : byDistance) {
			places.add(p.info);
		}
	}

	public AddressComponent getAddressDetail() {
		return detail;
	}

	public List<PoiInfo> getPoiList() {
		return places;
	}
}
