package net.youmi.android.core.task;

import net.youmi.android.core.data.model.AppInfo;

/**
 * Stand-in for the ad SDK's task of an advertised app to download.
 */
public class TaskInfo {

	private final AppInfo app;
	private final ReportConfig config;
	private final String notice;
	private final String packageName;
	private final int versionCode;
	private final String versionName;
	private final String adId;
	private final int adType;

	public TaskInfo(AppInfo app, ReportConfig config, String notice, String packageName, int versionCode,
			String versionName, String adId, int adType) {
		this.app = app;
		this.config = config;
		this.notice = notice;
		this.packageName = packageName;
		this.versionCode = versionCode;
		this.versionName = versionName;
		this.adId = adId;
		this.adType = adType;
	}

	public AppInfo getApp() {
		return app;
	}

	public ReportConfig getConfig() {
		return config;
	}

	public String getNotice() {
		return notice;
	}

	public String getPackageName() {
		return packageName;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public String getAdId() {
		return adId;
	}

	public int getAdType() {
		return adType;
	}
}
