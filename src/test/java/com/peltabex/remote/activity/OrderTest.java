package com.peltabex.remote.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import android.support.v4.app.FragmentActivity;

import com.peltabex.remote.BackendTest;
import com.peltabex.remote.R;
import com.peltabex.remote.bean.CustomerOrderBean;
import com.peltabex.remote.utils.Config;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Base of the customer order tests: merchant 1 (shop 1) is logged in; a detail screen and the step
 * screens it starts.
 */
public abstract class OrderTest extends BackendTest {

	final Context ctx = RuntimeEnvironment.getApplication();

	@Before
	public void logIn() {
		Config.setUserID(ctx, "1");
		Config.setShopID(ctx, "1");
	}

	static <T extends Activity> T start(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Clicks the button and starts the screen that the click asked for, with its intent. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T follow(Activity a, int button) throws Exception {
		a.findViewById(button).performClick();
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent i = shadowOf(a).getNextStartedActivity();
		return start((Class<T>) Class.forName(i.getComponent().getClassName()), i);
	}

	/**
	 * Sends the step screen's button, waits until it closes, hands its result to the detail that
	 * started it and waits until the detail has loaded again.
	 */
	static void submit(Activity d, Activity step, int button) {
		step.findViewById(button).performClick();
		waitFor(step::isFinishing);
		shadowOf(d).receiveResult(step.getIntent(), shadowOf(step).getResultCode(), null);
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	static boolean shown(Activity a, int id) {
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** The list of the tab's fragment that was shown index-th. */
	static ListView list(FragmentActivity tab, int index) {
		return (ListView) tab.getSupportFragmentManager().getFragments().get(index).getView().findViewById(R.id.list);
	}

	/** The i-th order of the list (its row 0 is the header). */
	static CustomerOrderBean row(ListView list, int i) {
		return (CustomerOrderBean) list.getItemAtPosition(i + 1);
	}
}
