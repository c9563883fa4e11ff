package net.youmi.android.download;

import android.util.Log;

import net.youmi.android.core.task.TaskExtra;
import net.youmi.android.core.task.TaskInfo;
import net.youmi.android.network.download.DownloadStateListener;

/**
 * Keeps the task of the download being notified, so that each state change is told with its app.
 */
class TaskListener implements DownloadStateListener {

	private TaskInfo taskInfo;

	private TaskExtra extra;

	/**
	 * The manager is not read.
	 */
	TaskListener(DownloadManager manager) {
	}

	/**
	 * Call before the notice it should name: onStateChanged reads these fields only when it runs.
	 */
	void update(TaskInfo taskInfo, TaskExtra extra) {
		this.taskInfo = taskInfo;
		this.extra = extra;
	}

	public void onStateChanged(int id) {
		// A null task or summary logs the name "null" instead of failing.
		String appName = taskInfo == null || taskInfo.getApp().getSummary() == null ? null : taskInfo.getApp().getSummary().getName();
		Log.i("TaskListener", "download " + id + " of " + appName + " changed");
	}
}
