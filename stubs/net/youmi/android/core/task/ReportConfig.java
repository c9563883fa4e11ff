package net.youmi.android.core.task;

/**
 * Stand-in for the ad SDK's effect report settings: the token that the reports carry.
 */
public class ReportConfig {

	private final String token;

	public ReportConfig(String token) {
		this.token = token;
	}

	public String getToken() {
		return token;
	}

	public boolean isValid() {
		return token != null && token.length() > 0;
	}
}
