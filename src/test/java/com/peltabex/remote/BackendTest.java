package com.peltabex.remote;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import server.Backend;
import server.Store;

/**
 * Base of the tests that run screens against the stand-in backend: the backend starts once per
 * test JVM, and its data goes back to the seed files before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {

	@Before
	public void resetBackend() throws Exception {
		Backend.start();
		Backend.reset();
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
}
