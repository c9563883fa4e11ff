/*
 * Starts AppActivity and checks that onCreate passes the activity to ADUtil and QQUtil and loads
 * the online parameters into GameConfig.map. The AdManager stub answers each key from the system
 * property onlineconfig.<key> and posts its answer to the main looper, so the looper is idled
 * before the map is read.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

	@Test
	public void startHandsItselfOnAndLoadsTheOnlineParameters() {
		GameConfig.map.clear();
		// Only these three keys get a value; every other key gets a failed answer.
		System.setProperty("onlineconfig.openAD", "true");
		System.setProperty("onlineconfig.shareText", "come and build");
		System.setProperty("onlineconfig.shareIncoUrl", "icon-url");
		try {
			AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
			shadowOf(Looper.getMainLooper()).idle();

			assertSame(activity, ADUtil.mainActivity);
			assertSame(activity, QQUtil.mainActivity);
			assertEquals("true", GameConfig.map.get(GameConfig.openAD));
			assertEquals("come and build", GameConfig.map.get(GameConfig.shareText));
			assertEquals("icon-url", GameConfig.map.get(GameConfig.shareIncoUrl));
			// shareTitle had no property, so its fetch failed; GameConfig is expected to keep the
			// key with a null value instead of leaving it out.
			assertTrue(GameConfig.map.containsKey(GameConfig.shareTitle));
			assertNull(GameConfig.map.get(GameConfig.shareTitle));
		} finally {
			// System properties live for the whole JVM, so they are cleared even when an assertion
			// fails, keeping them out of later tests.
			System.clearProperty("onlineconfig.openAD");
			System.clearProperty("onlineconfig.shareText");
			System.clearProperty("onlineconfig.shareIncoUrl");
		}
	}
}
