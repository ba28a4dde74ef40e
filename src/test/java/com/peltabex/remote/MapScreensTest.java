/*
 * Covers the map screens: the address picker that OpenShop starts, the text search it opens, and
 * the read-only place view used by the order details. It uses BackendTest's static helpers but not
 * BackendTest itself as superclass. The picker ends with result code 1 and the extras lng, lat,
 * dizhi, chengshi and city. The search screen is built from the intent the picker started, and its
 * result is handed back to the picker by hand. In dizhi the street and the place are joined by
 * '~', and the screens show that join as a space.
 */
package com.peltabex.remote;

import static com.peltabex.remote.BackendTest.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.peltabex.remote.activity.BaiduMapGetAddress;
import com.peltabex.remote.activity.BaiduMapGpsLayout;
import com.peltabex.remote.activity.BaiduMapTextAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The map screens: picking a shop's address as OpenShop starts it (the device stands at the
 * stand-in's default position, People's Square, Shanghai), and showing a place as the order
 * details start it.
 */
@RunWith(RobolectricTestRunner.class)
public class MapScreensTest {

	/** The extras OpenShop reads from result 1: lng, lat, dizhi, chengshi, city. */
	private static void assertPicked(Activity picker, String lng, String lat, String dizhi,
			String chengshi, String district) {
		// The caller checks result code 1 before it reads any extra. The city extra carries the
		// district and chengshi carries the city, so both are compared separately.
		ShadowActivity shadow = shadowOf(picker);
		assertEquals(1, shadow.getResultCode());
		Intent data = shadow.getResultIntent();
		assertEquals(lng, data.getStringExtra("lng"));
		assertEquals(lat, data.getStringExtra("lat"));
		assertEquals(dizhi, data.getStringExtra("dizhi"));
		assertEquals(chengshi, data.getStringExtra("chengshi"));
		assertEquals(district, data.getStringExtra("city"));
	}

	@Test
	public void confirmsTheLocatedPlace() {
		BaiduMapGetAddress picker = start(BaiduMapGetAddress.class);
		// The located address is filled in by a posted callback, so the looper is idled before the
		// address text is read.
		idle();
		assertEquals("人民大道120号 人民广场", text(picker, R.id.address));
		click(picker, R.id.sure);
		// The screen showed "人民大道120号 人民广场", and the same place comes back in dizhi as
		// "人民大道120号~人民广场": the space on screen is a '~' in the stored form.
		assertPicked(picker, "121.481", "31.2365", "人民大道120号~人民广场", "上海市", "黄浦区");
	}

	@Test
	public void picksAPlaceFoundBySearch() {
		BaiduMapGetAddress picker = start(BaiduMapGetAddress.class);
		idle();
		click(picker, R.id.title_right);
		Intent toSearch = shadowOf(picker).getNextStartedActivity();
		// The search screen is given the picker's current city, which here is the located "上海市".
		assertEquals("上海市", toSearch.getStringExtra("city"));

		// Robolectric does not run a started activity by itself, so the search screen is built
		// from the intent the picker captured.
		BaiduMapTextAddress search = Robolectric.buildActivity(BaiduMapTextAddress.class, toSearch)
				.setup().get();
		((EditText) search.findViewById(R.id.address)).setText("外滩");
		click(search, R.id.search);
		idle();
		ListView list = search.findViewById(R.id.list);
		assertEquals(1, list.getAdapter().getCount());
		list.performItemClick(null, 0, 0);
		idle();

		ShadowActivity searched = shadowOf(search);
		// The search screen's own result code and data are delivered to the picker, which then
		// finishes with result 1 and the found place.
		shadowOf(picker).receiveResult(toSearch, searched.getResultCode(), searched.getResultIntent());
		assertPicked(picker, "121.497", "31.2459", "中山东一路~外滩", "上海市", "黄浦区");
	}

	@Test
	public void showsThePlaceAsTheOrderDetailsStartIt() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaiduMapGpsLayout.class);
		intent.putExtra("lat", "39.9156");
		intent.putExtra("lng", "116.4175");
		intent.putExtra("dizhi", "王府井大街~王府井");
		BaiduMapGpsLayout screen = Robolectric.buildActivity(BaiduMapGpsLayout.class, intent).setup().get();

		BaiduMap map = ((MapView) screen.findViewById(R.id.map_view)).getMap();
		// The first overlay is the marker, placed at the lat and lng string extras parsed to
		// doubles; the delta of 0 means they must match exactly.
		MarkerOptions marker = (MarkerOptions) map.getOverlays().get(0);
		assertEquals(39.9156, marker.getPosition().latitude, 0);
		assertEquals(116.4175, marker.getPosition().longitude, 0);
		// The info window shows only the part of dizhi after '~', while the address view shows
		// both parts with a space between them.
		assertEquals("王府井", ((TextView) map.getInfoWindow().getView()).getText().toString());
		assertEquals("王府井大街 王府井", text(screen, R.id.address));
	}
}
