package net.youmi.android.module.effect.report;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

import net.youmi.android.core.task.ReportConfig;

/**
 * Stand-in for the ad SDK's effect report: the report server is not rebuilt, so the thread only
 * logs the events and the config's token.
 */
public class EffectReportThread extends Thread {

	private final ReportConfig config;

	private final int[] events;

	public EffectReportThread(Context context, ReportConfig config, int event) {
		this(context, config, new int[] { event });
	}

	public EffectReportThread(Context context, ReportConfig config, int[] events) {
		this.config = config;
		this.events = events;
	}

	@Override
	public void run() {
		Log.i("EffectReportThread", "events " + Arrays.toString(events) + " token " + config.getToken());
	}
}
