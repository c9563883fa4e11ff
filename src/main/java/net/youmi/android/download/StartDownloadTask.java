/*
 * Runs on its own thread when a download starts. It reports event 6 if the task has a report
 * config, then builds a toast naming the app from the task's summary, or a generic start message
 * when no name is available, and hands it to showToast.
 */
package net.youmi.android.download;

import net.youmi.android.core.task.ReportConfig;
import net.youmi.android.core.task.TaskInfo;
import net.youmi.android.module.effect.report.EffectReportThread;
import net.youmi.android.network.download.DownloadTask;

class StartDownloadTask implements Runnable {
	
	final DownloadManager manager;
	
	final DownloadTask task;
	
	StartDownloadTask(DownloadManager manager, DownloadTask task){
		this.manager = manager;
		this.task = task;
	}

	public void run() {
		ReportConfig config = manager.getConfig(task);
		if (config != null) {
		    (new EffectReportThread(manager.context, config, 6)).start();
		}
		TaskInfo url = manager.getTaskInfo(task);
		String appName = "";
		if (url != null && url.getApp().getSummary() != null) {
		    appName = url.getApp().getSummary().getName();
		}
		String msg = "";
		if (appName != null && !appName.equals("")) {
		    msg = "开始为您下载应用《" + appName + "》";
		} else {
		    msg = "开始下载";
		}
		manager.showToast(msg);
	}
}
