package com.peltabex.remote.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import android.support.v4.app.FragmentActivity;

import com.peltabex.remote.BackendTest;
import com.peltabex.remote.R;
import com.peltabex.remote.bean.CustomerOrderBean;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

/**
 * Base of the customer order tests: merchant 1 (shop 1) is logged in; a detail screen and the step
 * screens it starts.
 */
public abstract class OrderTest extends BackendTest {

	@Before
	public void logIn() {
		logIn("1", "1");
	}

	/** Starts the order's detail screen and waits until it has loaded. */
	static <T extends Activity> T detail(Class<T> screen, Object id) {
		T d = start(screen, "id", id + "");
		waitFor(() -> text(d, R.id.nick).length() > 0);
		return d;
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

	static boolean shown(Activity a, int id) {
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** The list of the tab's fragment that was shown index-th. */
	static ListView list(FragmentActivity tab, int index) {
		return (ListView) tab.getSupportFragmentManager().getFragments().get(index).getView().findViewById(R.id.list);
	}

	/** The i-th order of the list (its row 0 is the header). */
	static CustomerOrderBean orderAt(ListView list, int i) {
		return (CustomerOrderBean) list.getItemAtPosition(i + 1);
	}
}
