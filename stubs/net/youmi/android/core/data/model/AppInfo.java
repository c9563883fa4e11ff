package net.youmi.android.core.data.model;

/**
 * Stand-in for the ad SDK's advertised app: its summary and where to download it.
 */
public class AppInfo {

	private final AppSummary summary;
	private final AppDownloadInfo downloadInfo;

	public AppInfo(AppSummary summary, AppDownloadInfo downloadInfo) {
		this.summary = summary;
		this.downloadInfo = downloadInfo;
	}

	public AppSummary getSummary() {
		return summary;
	}

	public AppDownloadInfo getDownloadInfo() {
		return downloadInfo;
	}
}
