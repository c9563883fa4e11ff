package net.youmi.android.core.data.model;

/**
 * Stand-in for the ad SDK's download info of an advertised app: the download id and its URL.
 */
public class AppDownloadInfo {

	private final String id;
	private final String url;

	public AppDownloadInfo(String id, String url) {
		this.id = id;
		this.url = url;
	}

	public String getId() {
		return id;
	}

	public String getUrl() {
		return url;
	}
}
