package net.youmi.android.core.data.model;

/**
 * Stand-in for the ad SDK's summary of an advertised app.
 */
public class AppSummary {

	private final String appId;
	private final String name;

	public AppSummary(String appId, String name) {
		this.appId = appId;
		this.name = name;
	}

	public String getAppId() {
		return appId;
	}

	public String getName() {
		return name;
	}
}
