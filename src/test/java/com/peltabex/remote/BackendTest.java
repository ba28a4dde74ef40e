package com.peltabex.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.peltabex.remote.utils.Config;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import server.Backend;
import server.Store;

/**
 * Base of the tests that run screens against the stand-in backend: the backend starts once per
 * test JVM, and its data goes back to the seed files before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {

	protected final Context ctx = RuntimeEnvironment.getApplication();

	@Before
	public void resetBackend() throws Exception {
		Backend.start();
		Backend.reset();
	}

	/**
	 * Ends the screens' code countdowns (a thread that posts each second while the screen's num
	 * is not below 0) and waits for the app's own threads, so that none posts into the next test.
	 */
	@After
	public void endAppThreads() throws Exception {
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t.getClass().getName().startsWith("com.peltabex.remote.")) {
				try {
					Field outer = t.getClass().getDeclaredField("this$0");
					outer.setAccessible(true);
					Object screen = outer.get(t);
					Field num = screen.getClass().getDeclaredField("num");
					num.setAccessible(true);
					num.setInt(screen, -1);
				} catch (NoSuchFieldException e) {
					// not a countdown: it ends by itself
				}
				t.join(3000);
			}
		}
	}

	/** Passwords and codes travel in the form body: no API request's URL holds one. */
	@After
	public void noPasswordOrCodeInAUrl() {
		for (String query : Backend.queries()) {
			assertFalse(query, String.valueOf(query).matches("(.*&)?(password|old_psw|new_psw|code)=.*"));
		}
	}

	/** The backend's data, to set up and check. */
	protected static Store store() {
		return Backend.store();
	}

	/** Runs the main looper until the condition holds, as the replies come on other threads. */
	protected static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("condition not met within 10 s");
			}
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Logs the user in with the shop, as Login leaves it; the app's context. */
	protected static Context logIn(String user, String shop) {
		Context c = RuntimeEnvironment.getApplication();
		Config.setUserID(c, user);
		Config.setShopID(c, shop);
		return c;
	}

	/** Starts the screen with the intent, set up and shown. */
	protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
	}

	/** Starts the screen with the string extras given as name, value, name, value... */
	protected static <T extends Activity> T start(Class<T> screen, String... extras) {
		Intent intent = new Intent();
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		return start(screen, intent);
	}

	/** Clicks view id and starts the screen that the click asked for, with its intent. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T follow(Activity a, int id) {
		a.findViewById(id).performClick();
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent i = shadowOf(a).getNextStartedActivity();
		try {
			return start((Class<T>) Class.forName(i.getComponent().getClassName()), i);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The screen that the click on id starts, which must be of the given class. */
	protected static <T extends Activity> T follow(Activity a, int id, Class<T> screen) {
		T next = follow(a, id);
		assertEquals(screen, next.getClass());
		return next;
	}

	/** Clicks the views in turn. */
	protected static void click(Activity a, int... ids) {
		for (int id : ids) {
			a.findViewById(id).performClick();
		}
	}

	/** Types the text into field id. */
	protected static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	/** The text of TextView id below the view. */
	protected static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** The text of TextView id of the screen. */
	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The latest toast's text. */
	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Waits until the latest toast says the text. */
	protected static void waitToast(String text) {
		waitFor(() -> text.equals(toast()));
	}

	/** Runs what the main looper has due. */
	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The data rows a list shows, without its headers and footer; -1 while it has no adapter. */
	protected static int rows(ListView list) {
		return list.getAdapter() == null ? -1
				: list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** Waits for n rows in list id below the parent (without its headers and footer) and returns it. */
	protected static ListView rows(View parent, int id, int n) {
		ListView list = parent.findViewById(id);
		waitFor(() -> rows(list) == n);
		return list;
	}

	/** The view of data row i of the list. */
	protected static View row(ListView list, int i) {
		return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
	}

	/** Merchant 1's balance in the backend. */
	protected static String balance() {
		return Store.str(store().find("users", "id", 1), "mva_total");
	}
}
