package net.youmi.android.spot;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ad SDK's spot (interstitial) ads: the ad service is not rebuilt, so each call
 * only logs itself and its arguments; nothing is drawn.
 */
public class SpotManager {

	private static SpotManager instance;

	public static synchronized SpotManager getInstance(Context context) {
		if (instance == null) {
			instance = new SpotManager();
		}
		return instance;
	}

	public void loadSpotAds() {
		Log.i("SpotManager", "loadSpotAds");
	}

	public void setSpotTimeout(long timeout) {
		Log.i("SpotManager", "setSpotTimeout " + timeout);
	}

	public void showSpotAds(Context context) {
		Log.i("SpotManager", "showSpotAds " + context.getClass().getName());
	}
}
