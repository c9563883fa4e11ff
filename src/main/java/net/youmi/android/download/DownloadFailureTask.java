/*
 * Runs on its own thread after a download fails. It checks the file, reports event 7 when the task
 * has a report config, saves a download record, clears the cache, passes the file to deleteFile
 * and shows the task's notice as a toast.
 */
package net.youmi.android.download;

import java.io.File;

import net.youmi.android.core.task.ReportConfig;
import net.youmi.android.core.task.TaskInfo;
import net.youmi.android.module.effect.report.EffectReportThread;
import net.youmi.android.network.download.DownloadTask;

class DownloadFailureTask implements Runnable {
	
	final DownloadManager manager;
	
	final File file;
	
	final DownloadTask task;
	
	DownloadFailureTask(DownloadManager manager, File file, DownloadTask task) {
		this.manager = manager;
		this.file = file;
		this.task = task;
	}

	public void run() {
		try {
			// Non-null only for an existing file inside the app's files directory; the record
			// keeps this path even though the file is handed to deleteFile below.
			String path = manager.validateFile(file);
			String msg = "";
			try {
			    TaskInfo url = manager.getTaskInfo(task);
			    if (url != null) {
				ReportConfig config = url.getConfig();
				msg = url.getNotice();
				if (config != null) {
				    try {
					(new EffectReportThread(manager.context, config, 7)).start();
				    } catch (Throwable e) {
				    }
				}
				manager.recordDownload(path, url, task);
			    }
			} catch (Throwable e) {
			}
			manager.clearCache();
			manager.deleteFile(file);
			manager.showToast(msg);
		} catch (Throwable e) {
		}
	}
}
