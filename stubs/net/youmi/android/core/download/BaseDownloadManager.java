package net.youmi.android.core.download;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.youmi.android.network.download.DownloadStateListener;
import net.youmi.android.network.download.DownloadTask;

/**
 * Stand-in for the ad SDK's download engine: copies a URL (http:// or file://) into the folder
 * "download" under the app's files dir on a background thread. No ad server is here to say where a
 * download id lives, so a download by id alone fails at once.
 */
public abstract class BaseDownloadManager {

	public final Context context;

	private final List<DownloadStateListener> listeners = new CopyOnWriteArrayList<DownloadStateListener>();

	public BaseDownloadManager(Context context) {
		this.context = context;
	}

	public void addListener(DownloadStateListener listener) {
		listeners.add(listener);
	}

	public List getListeners() {
		return listeners;
	}

	public abstract void notifyStateChanged(int id);

	public boolean downloadWithUrl(String filePath, final String url) {
		Log.i("BaseDownloadManager", "downloadWithUrl " + filePath + " " + url);
		final DownloadTask task = new DownloadTask(filePath);
		final File file = new File(new File(context.getFilesDir(), "download"), filePath);
		onDownloadStart(task);
		notifyStateChanged(filePath.hashCode());
		new Thread(new Runnable() {
			public void run() {
				try (InputStream in = new URL(url).openStream()) {
					file.getParentFile().mkdirs();
					Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
					onDownloadSuccess(task, file);
				} catch (Exception e) {
					Log.i("BaseDownloadManager", "download failed: " + e);
					onDownloadFailed(task, file);
				}
				notifyStateChanged(task.getId().hashCode());
			}
		}).start();
		return true;
	}

	public boolean download(String id) {
		Log.i("BaseDownloadManager", "download " + id + ": no server to ask where it lives");
		onDownloadFailed(new DownloadTask(id), null);
		return false;
	}

	protected abstract void onDownloadStart(DownloadTask task);

	protected abstract void onDownloadSuccess(DownloadTask task, File file);

	protected abstract void onDownloadFailed(DownloadTask task, File file);

	protected abstract void onDownloadStopped(DownloadTask task);
}
