package net.youmi.android.download;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows a short toast on the manager's context; it runs on TaskExecutor's thread, so the toast is
 * posted to the main looper.
 */
class ToastTask implements Runnable {

	private final DownloadManager manager;

	private final String text;

	ToastTask(DownloadManager manager, String text) {
		this.manager = manager;
		this.text = text;
	}

	public void run() {
		// Toast needs a looper thread; TaskExecutor's thread may lack one, so the toast is posted
		// to the main looper.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				Toast.makeText(manager.context, text, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
