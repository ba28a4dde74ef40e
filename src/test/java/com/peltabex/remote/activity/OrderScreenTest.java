package com.peltabex.remote.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.peltabex.remote.BackendTest;
import com.peltabex.remote.utils.Config;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Base of the customer order screens' tests: merchant 1 (shop 1) is logged in. */
public abstract class OrderScreenTest extends BackendTest {

	protected final Context ctx = RuntimeEnvironment.getApplication();

	@Before
	public void logIn() {
		Config.setUserID(ctx, "1");
		Config.setShopID(ctx, "1");
	}

	protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Clicks the button and starts the screen that the click asked for, with its intent. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T follow(Activity a, int button) throws Exception {
		a.findViewById(button).performClick();
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent i = shadowOf(a).getNextStartedActivity();
		return start((Class<T>) Class.forName(i.getComponent().getClassName()), i);
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	protected static boolean shown(Activity a, int id) {
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}
}
