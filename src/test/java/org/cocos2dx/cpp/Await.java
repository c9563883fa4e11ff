package org.cocos2dx.cpp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/**
 * Runs the main looper while background threads work, until a condition holds.
 */
public final class Await {

	public static void until(BooleanSupplier condition) throws InterruptedException {
		// At most 200 rounds of 50 ms, about 10 s; idling runs posted toasts and callbacks.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		// Checks once more, so a timeout fails the test.
		assertTrue(condition.getAsBoolean());
	}
}
