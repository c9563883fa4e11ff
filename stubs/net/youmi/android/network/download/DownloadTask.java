package net.youmi.android.network.download;

/**
 * Stand-in for the ad SDK's download task: one download, known by its id.
 */
public class DownloadTask {

	private final String id;

	public DownloadTask(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
