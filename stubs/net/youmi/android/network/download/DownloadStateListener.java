package net.youmi.android.network.download;

/**
 * Stand-in for the ad SDK's listener of a download's state; id is the hashCode of the download id.
 */
public interface DownloadStateListener {

	void onStateChanged(int id);
}
