/*
 * Central download manager. registerTask stores each task's info and extra under the hash code of
 * its download id, then starts the download through the base class. Base-class callbacks for
 * start, success and failure each start a new thread running StartDownloadTask,
 * DownloadSuccessTask or DownloadFailureTask. Those tasks read the stored info back through
 * getTaskInfo or getConfig using the same hash key. They then call the package-level helpers here
 * to set file permissions, save a DownloadRecord, clear the cache, delete files and post toasts.
 * Both sparse arrays are read and written only inside synchronized methods.
 */
package net.youmi.android.download;

import android.content.Context;
import android.util.SparseArray;

import java.io.File;
import java.util.List;

import net.youmi.android.core.data.DownloadRecord;
import net.youmi.android.core.data.DownloadRecordStore;
import net.youmi.android.core.data.model.AppDownloadInfo;
import net.youmi.android.core.data.model.AppInfo;
import net.youmi.android.core.data.model.AppSummary;
import net.youmi.android.core.download.BaseDownloadManager;
import net.youmi.android.core.task.ReportConfig;
import net.youmi.android.core.task.TaskExtra;
import net.youmi.android.core.task.TaskInfo;
import net.youmi.android.network.download.DownloadStateListener;
import net.youmi.android.network.download.DownloadTask;
import net.youmi.android.util.file.FilePermissionUtil;
import net.youmi.android.util.file.FileUtil;
import net.youmi.android.util.thread.TaskExecutor;

public class DownloadManager extends BaseDownloadManager {
    /**
     * TaskExtra per task, keyed by the hash code of the download id; a task registered with a null
     * extra has no entry here.
     */
    private SparseArray extras;
    /**
     * TaskInfo per task, with the same key as extras; entries are added in registerTask and
     * nothing in this class removes them.
     */
    private SparseArray tasks;
    
    TaskListener taskListener;
    
    DownloadFileListener fileListener;
    
    private static DownloadManager instance;

    public DownloadManager(Context context) {
	super(context);
	this.extras = new SparseArray();
	this.tasks = new SparseArray();
	this.taskListener = new TaskListener(this);
	this.addListener(this.taskListener);
	this.fileListener = new DownloadFileListener(this.context, this);
	this.addListener(this.fileListener);
    }
    
    // 只处理应用私有目录下的文件，并将其权限设为664
    String validateFile(File file) {
    	String path = null;
    	try {
    		// The check is a substring match on absolute paths: a file at <filesDir>/apk/a.apk
    		// passes, while one on external storage fails and yields null.
    		if(file != null && file.exists() && file.getAbsolutePath().contains(context.getFilesDir().getAbsolutePath())){
    			FilePermissionUtil.chmod(file, "664");
    			path = file.getAbsolutePath();
    		}
    	} catch (Throwable e1) {
		}
    	return path;
    }
    
    /**
     * Lazily creates one shared instance; the context given on the first call is the one it keeps,
     * and later contexts are ignored.
     */
    public static synchronized DownloadManager getInstance(Context context) {
    	if(instance == null){
    		instance = new DownloadManager(context);
    	}
    	return instance;
    }
    
    /**
     * Saves a record only when the task info, its app, app summary and app id are all present;
     * otherwise nothing is stored. Version name, apk path and task id are set in their own try
     * blocks, so a failure in one still lets the record be saved.
     */
    void recordDownload(String apk, TaskInfo url, DownloadTask task) {
    	try {
        	if (url != null) {
        	    AppInfo appInfo = url.getApp();
        	    if (appInfo != null) {
        		AppSummary appSum = appInfo.getSummary();
        		if (appSum != null) {
        		    String appId = appSum.getAppId();
        		    if (appId != null) {
        			ReportConfig config = url.getConfig();
        			DownloadRecord downloadTask = new DownloadRecord(appId, DownloadSource.getType());
        			if (config != null && config.isValid()) {
        			    downloadTask.setConfig(config);
        			}
        			downloadTask.setPackageName(url.getPackageName());
        			downloadTask.setVersionCode(url.getVersionCode());
        			downloadTask.setDownloadTime(System.currentTimeMillis());
        			downloadTask.setAdId(url.getAdId());
        			downloadTask.setAdType(url.getAdType());
        			downloadTask.setAppName(appSum.getName());
        			try {
        			    downloadTask.setVersionName(url.getVersionName());
        			} catch (Throwable e1) {
        			}
        			if (apk != null) {
        			    try {
        				downloadTask.setApkPath(apk);
        			    } catch (Throwable e1) {
        			    }
        			}
        			try {
        			    // Pairs the listener's group id with taskKey, the same hash-based key used
        			    // for the tasks and extras arrays.
        			    int groupId = DownloadFileListener.getGroupId(task);
        			    int id = taskKey(task);
        			    TaskId taskId = new TaskId();
        			    taskId.setGroupId(groupId);
        			    taskId.setId(id);
        			    downloadTask.setTaskId(taskId);
        			} catch (Throwable e1) {
        			}
        			DownloadRecordStore.getInstance(context).save(context, downloadTask);
        		    }
        		}
        	    }
        	}
		} catch (Throwable e) {
		}
    }
    
    void deleteFile(File file) {
    	try {
    	    FileUtil.deleteFile(context, file.getPath());
    	} catch (Throwable e1) {
    	}
    }
    
    final void clearCache() {
    	CacheCleaner.clear(context);
    }
    
    void showToast(String text) {
    	if (text == null || text.equals("")) {
    		return;
    	}
    	TaskExecutor.getInstance().execute(new ToastTask(this, text));
    }
    
    /**
     * Returns the hash code of the task's id, or 0 for a null task or id; for example an id of "a"
     * gives 97.
     */
    public static int taskKey(DownloadTask task) {
    	try {
    		if(task != null && task.getId() != null){
				return task.getId().hashCode();
    		}
		} catch (Throwable e) {
		}
		return 0;
    }
    
    final synchronized ReportConfig getConfig(DownloadTask task) {
    	if (task == null) {
    		return null;
    	}
    	try {
    		String id = task.getId();
    		if (id == null) {
			return null;
		}
    		TaskInfo cur = (TaskInfo) this.tasks.get(id.hashCode());
    		if (cur != null) {
    			return cur.getConfig();
    		}
		} catch (Throwable e) {
		}
		return null;
    }
    
    /**
     * First passes the stored info and extra for this key to taskListener, then notifies every
     * listener from getListeners. Each part has its own try block, so a failure in the first still
     * lets the second run, but an exception from one listener stops the loop for those after it.
     */
    public synchronized void notifyStateChanged(int id) {
    	try {
        	TaskInfo task = (TaskInfo) this.tasks.get(id);
        	TaskExtra extra = (TaskExtra) this.extras.get(id);
        	taskListener.update(task, extra);
		} catch (Throwable e1) {
		}
    	try {
        	List stateListeners = this.getListeners();
    		if (stateListeners != null) {
        		for (int i = 0; i < stateListeners.size(); i++) {
        		    DownloadStateListener stateListener = (DownloadStateListener) stateListeners.get(i);
        		    if (stateListener != null) {
        			stateListener.onStateChanged(id);
        		    }
        		}
    		}
		} catch (Throwable e1) {
		}
    }
    
    /**
     * Does nothing unless the task has an app with download info and a non-null id. Registering a
     * second task with the same id replaces the first in both arrays. A non-null url selects
     * downloadWithUrl, otherwise download(id) is used.
     */
    public synchronized void registerTask(TaskInfo curTask, TaskExtra extra) {
    	if (curTask == null) {
    		return;
    	}
    	try {
        	AppInfo app = curTask.getApp();
        	if (app != null) {
        		AppDownloadInfo sum = app.getDownloadInfo();
        		if (sum != null) {
        			String id = sum.getId();
        			if (sum.getId() != null) {
        				tasks.put(id.hashCode(), curTask);
        				if (null != extra) {
        					extras.put(id.hashCode(), extra);
        				}
        				String url = sum.getUrl();
        				if (url != null) {
        					this.downloadWithUrl(id, url);
        				} else {
        					this.download(id);
        				}
        			}
        		}
        	}
		} catch (Throwable e) {
		}
    }

	@Override
	@Deprecated
	public boolean download(String id) {
	    return super.download(id);
	}

	@Override
	@Deprecated
	public boolean downloadWithUrl(String filePath, String url) {
	    return super.downloadWithUrl(filePath, url);
	}

	/**
	 * Runs the follow-up work on a new thread so this callback returns at once; a failure to start
	 * the thread is ignored.
	 */
	@Override
	protected void onDownloadSuccess(DownloadTask task, File file) {
		try {
			(new Thread(new DownloadSuccessTask(this, file, task))).start();
		} catch (Throwable e) {
		}

	}

	@Override
	protected void onDownloadFailed(DownloadTask task, File file) {
    	try {
    		(new Thread(new DownloadFailureTask(this, file, task))).start();
		} catch (Throwable e) {
		}

	}

	@Override
	protected void onDownloadStart(DownloadTask task) {
		try {
			(new Thread(new StartDownloadTask(this, task))).start();
		} catch (Throwable e) {
		}
	}

	/**
	 * Stopped downloads trigger no report, record or toast.
	 */
	@Override
	protected void onDownloadStopped(DownloadTask task) {
	}
	
	synchronized TaskExtra getExtra(DownloadTask task){
		if (task != null && task.getId() != null) {
			return (TaskExtra) extras.get(task.getId().hashCode());
		} else {
			return null;
		}
	}
	
	synchronized TaskInfo getTaskInfo(DownloadTask task){
		if (task != null && task.getId() != null) {
			return (TaskInfo) tasks.get(task.getId().hashCode());
		} else {
			return null;
		}
	}
}
