package net.youmi.android.dev;

/**
 * Stand-in for the ad SDK's callback of an online parameter fetch.
 */
public interface OnlineConfigCallBack {

	void onGetOnlineConfigSuccessful(String key, String value);

	void onGetOnlineConfigFailed(String key);
}
