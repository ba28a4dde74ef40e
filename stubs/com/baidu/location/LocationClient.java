package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location SDK's client (the SDK is not served and holds native code): a
 * device with one position. start() reports it once, on the main looper, to every registered
 * listener. The position comes from the system properties baidu.location.lat,
 * baidu.location.lng and baidu.location.city (default: People's Square, Shanghai); a lat or lng
 * that is not a number gives a TypeServerError fix, as a device without a fix would.
 */
public class LocationClient {
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable report = new Runnable() {
		@Override
		public void run() {
			BDLocation location = read();
			for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) {
				l.onReceiveLocation(location);
			}
		}
	};

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
	}

	public void start() {
		handler.post(report);
	}

	public void stop() {
		handler.removeCallbacks(report);
	}

	private static BDLocation read() {
		String city = System.getProperty("baidu.location.city", "上海市");
		try {
			return new BDLocation(BDLocation.TypeNetWorkLocation, city,
					Double.parseDouble(System.getProperty("baidu.location.lat", "31.2365")),
					Double.parseDouble(System.getProperty("baidu.location.lng", "121.4810")));
		} catch (NumberFormatException e) {
			return new BDLocation(BDLocation.TypeServerError, null, 0, 0);
		}
	}
}
