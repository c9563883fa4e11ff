/*
 * Checks that ADUtil loads and shows spot ads only when both openAD and openSpot are "true",
 * judged by the SpotManager stub's log lines. Building the activity sets ADUtil.mainActivity, and
 * clearing the config map and initSpotAded makes each test start with nothing loaded.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ADUtilTest {

	@Before
	public void start() {
		Robolectric.buildActivity(AppActivity.class).setup();
		GameConfig.map.clear();
		ADUtil.initSpotAded = false;
	}

	private static List<String> spotCalls() {
		List<String> calls = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SpotManager")) {
			calls.add(item.msg);
		}
		return calls;
	}

	@Test
	public void bothSwitchesOnLoadOnceAndShowEachTime() {
		GameConfig.map.put(GameConfig.openAD, "true");
		GameConfig.map.put(GameConfig.openSpot, "true");

		ADUtil.showSpotAd();
		ADUtil.showSpotAd();
		ADUtil.initSpotAd();

		String show = "showSpotAds " + AppActivity.class.getName();
		// Two shows load once, set the 5000 ms timeout and show twice; the later initSpotAd adds
		// nothing because loading already happened.
		assertEquals(List.of("loadSpotAds", "setSpotTimeout 5000", show, show), spotCalls());
	}

	@Test
	public void aSwitchOffLoadsAndShowsNothing() {
		GameConfig.map.put(GameConfig.openAD, "true");
		GameConfig.map.put(GameConfig.openSpot, "false");
		ADUtil.showSpotAd();
		// With the map empty, both switches are absent, which is expected to count as off as well.
		GameConfig.map.clear();
		ADUtil.showSpotAd();
		ADUtil.initSpotAd();

		assertTrue(spotCalls().isEmpty());
	}
}
