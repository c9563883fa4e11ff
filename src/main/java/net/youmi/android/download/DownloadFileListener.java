package net.youmi.android.download;

import android.content.Context;
import android.util.Log;

import net.youmi.android.network.download.DownloadStateListener;
import net.youmi.android.network.download.DownloadTask;

/**
 * Follows the files of this manager's downloads, which all go to one folder and so to one group.
 */
class DownloadFileListener implements DownloadStateListener {

	/**
	 * The group of every download of this manager: they share the download folder.
	 */
	static final int DOWNLOAD_GROUP_ID = 1;

	/**
	 * Neither argument is read.
	 */
	DownloadFileListener(Context context, DownloadManager manager) {
	}

	/**
	 * Every task gets DOWNLOAD_GROUP_ID, so the task is never read and may be null.
	 */
	static int getGroupId(DownloadTask task) {
		return DOWNLOAD_GROUP_ID;
	}

	/**
	 * Only logs; DownloadManagerTest counts these lines, two per download.
	 */
	public void onStateChanged(int id) {
		Log.i("DownloadFileListener", "file of download " + id + " changed");
	}
}
