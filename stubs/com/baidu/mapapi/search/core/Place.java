package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Part of the Baidu search SDK stand-in (the SDK is not served and holds native code): the places
 * its searches answer from, read once from stubs/com/baidu/places.csv (the app runs from the
 * project's folder), one a line after the header: name,city,district,address,lat,lng.
 */
public class Place {
	private static List<Place> all;

	public final PoiInfo info = new PoiInfo();
	public final String city;
	public final String district;

	private Place(String[] f) {
		info.name = f[0];
		city = f[1];
		district = f[2];
		info.address = f[3];
		info.location = new LatLng(Double.parseDouble(f[4]), Double.parseDouble(f[5]));
	}

	public static synchronized List<Place> all() {
		if (all == null) {
			all = new ArrayList<Place>();
			try {
				List<String> lines = Files.readAllLines(Paths.get("stubs/com/baidu/places.csv"), StandardCharsets.UTF_8);
				for (String line : lines.subList(1, lines.size())) {
					all.add(new Place(line.split(",")));
				}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return all;
	}

	/** Whether a city name, given with or without its 市, names this place's city. */
	public boolean inCity(String name) {
		return name != null && bare(name).equals(bare(city));
	}

	private static String bare(String city) {
		return city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
	}

	/** All places, the nearest to the point first. */
	public static List<Place> byDistance(final LatLng p) {
		List<Place> sorted = new ArrayList<Place>(all());
		Collections.sort(sorted, new Comparator<Place>() {
			@Override
			public int compare(Place a, Place b) {
				return Double.compare(a.distance(p), b.distance(p));
			}
		});
		return sorted;
	}

	/** Squared distance in degrees, longitude shrunk by the cosine of the latitude. */
	private double distance(LatLng p) {
		double dy = info.location.latitude - p.latitude;
		double dx = (info.location.longitude - p.longitude) * Math.cos(Math.toRadians(p.latitude));
		return dx * dx + dy * dy;
	}
}
