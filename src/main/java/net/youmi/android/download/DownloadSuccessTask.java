package net.youmi.android.download;

import java.io.File;

import net.youmi.android.core.task.ReportConfig;
import net.youmi.android.core.task.TaskInfo;
import net.youmi.android.module.effect.report.EffectReportThread;
import net.youmi.android.network.download.DownloadTask;

/**
 * Runs after a successful download: reports events 2 and 7, saves the download record, clears
 * cache and deletes the file only when the record cannot keep its path.
 */
class DownloadSuccessTask implements Runnable {
	
	final DownloadManager manager;
	
	final File file;
	
	final DownloadTask task;
	
	DownloadSuccessTask(DownloadManager manager, File file, DownloadTask task){
		this.manager = manager;
		this.file = file;
		this.task = task;
	}

	public void run() {
		try {
        	    String msg = "";
        	    // The record stores this path, so a valid file is kept for the cache to trim.
        	    String path = manager.validateFile(file);
        	    try {
			TaskInfo url = manager.getTaskInfo(task);
			if (url != null) {
			    ReportConfig config = url.getConfig();
			    if (config != null) {
				try {
				    (new EffectReportThread(manager.context, config, new int[] { 2, 7 }))
					    .start();
				    // The notice is shown only when a report config exists; otherwise the toast is
				    // empty and skipped.
				    msg = url.getNotice();
				} catch (Throwable e) {
				}
			    }
			    manager.recordDownload(path, url, task);
			}
        	    } catch (Throwable e) {
        	    }
        	    // Cleanup and toast run even if reporting or recording failed above.
        	    manager.clearCache();
        	    if (path == null) {
        		manager.deleteFile(file);
        	    }
        	    manager.showToast(msg);
		} catch (Throwable e) {
		}
	}
	
}
