/*
 * Drives the city picker in two ways: by typing a search and by tapping the located city. Each
 * path must end the screen with result code 200 and leave the chosen city's name and ID in Config,
 * where the test reads them back through the same Config getters.
 */
package com.peltabex.remote;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.peltabex.remote.activity.CitySelect;
import com.peltabex.remote.utils.Config;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** Picking a city by search or by the located city. */
public class CitySelectTest extends BackendTest {

	@Test
	public void searchByPinyinPicksTheCity() {
		CitySelect screen = start(CitySelect.class);
		((EditText) screen.findViewById(R.id.search)).setText("bei");
		ListView result = screen.findViewById(R.id.result_list);
		// The result list appears only once the search reply has been handled, so its visibility
		// is waited for before the count is checked.
		waitFor(() -> result.getVisibility() == View.VISIBLE);
		assertEquals(1, result.getCount());
		// A null view is enough because the click goes by position, and position 0 is the single
		// match for "bei".
		result.performItemClick(null, 0, 0);

		ShadowActivity shadow = shadowOf(screen);
		assertEquals(200, shadow.getResultCode());
		assertEquals("北京", shadow.getResultIntent().getStringExtra("name"));
		assertEquals("北京", Config.getCityName(ctx));
		assertEquals("110100", Config.getCityID(ctx));
	}

	@Test
	public void locatedCityIsOfferedAndPicked() {
		CitySelect screen = start(CitySelect.class);
		TextView city = screen.findViewById(R.id.city);
		// The located-city view stays disabled until a location has arrived, so tapping it earlier
		// would pick nothing.
		waitFor(city::isEnabled);
		assertEquals("上海市", city.getText().toString());
		city.performClick();
		assertEquals(200, shadowOf(screen).getResultCode());
		assertEquals("310100", Config.getCityID(ctx));
	}
}
