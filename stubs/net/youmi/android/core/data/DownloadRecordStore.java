package net.youmi.android.core.data;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ad SDK's store of download records: the SharedPreferences file
 * download_records, one JSON entry per app id.
 */
public class DownloadRecordStore {

	private static DownloadRecordStore instance;

	public static synchronized DownloadRecordStore getInstance(Context context) {
		if (instance == null) {
			instance = new DownloadRecordStore();
		}
		return instance;
	}

	public void save(Context context, DownloadRecord record) {
		Log.i("DownloadRecordStore", "save " + record.json);
		context.getSharedPreferences("download_records", Context.MODE_PRIVATE).edit()
				.putString(record.json.optString("appId"), record.json.toString()).commit();
	}
}
