package net.youmi.android.core.data;

import net.youmi.android.core.task.ReportConfig;
import net.youmi.android.download.TaskId;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the ad SDK's record of a downloaded app: its values, kept as JSON.
 */
public class DownloadRecord {

	final JSONObject json = new JSONObject();

	public DownloadRecord(String appId, int type) {
		put("appId", appId);
		put("type", type);
	}

	public void setConfig(ReportConfig config) {
		put("reportToken", config.getToken());
	}

	public void setPackageName(String packageName) {
		put("packageName", packageName);
	}

	public void setVersionCode(int versionCode) {
		put("versionCode", versionCode);
	}

	public void setVersionName(String versionName) {
		put("versionName", versionName);
	}

	public void setDownloadTime(long downloadTime) {
		put("downloadTime", downloadTime);
	}

	public void setAdId(String adId) {
		put("adId", adId);
	}

	public void setAdType(int adType) {
		put("adType", adType);
	}

	public void setAppName(String appName) {
		put("appName", appName);
	}

	public void setApkPath(String apkPath) {
		put("apkPath", apkPath);
	}

	public void setTaskId(TaskId taskId) {
		put("taskGroupId", taskId.getGroupId());
		put("taskId", taskId.getId());
	}

	private void put(String key, Object value) {
		try {
			json.put(key, value);
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
