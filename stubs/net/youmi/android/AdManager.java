package net.youmi.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import net.youmi.android.dev.OnlineConfigCallBack;

/**
 * Stand-in for the ad SDK's AdManager. The ad server is not rebuilt: the value of an online
 * parameter is the Java system property onlineconfig.&lt;key&gt;, answered on the main looper.
 */
public class AdManager {

	private static AdManager instance;

	public static synchronized AdManager getInstance(Context context) {
		if (instance == null) {
			instance = new AdManager();
		}
		return instance;
	}

	public void asyncGetOnlineConfig(final String key, final OnlineConfigCallBack callBack) {
		Log.i("AdManager", "asyncGetOnlineConfig " + key);
		final String value = System.getProperty("onlineconfig." + key);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (value != null) {
					callBack.onGetOnlineConfigSuccessful(key, value);
				} else {
					callBack.onGetOnlineConfigFailed(key);
				}
			}
		});
	}
}
