package net.youmi.android.download;

/**
 * Where a download record comes from: this download manager is one source.
 */
class DownloadSource {

	/**
	 * 应用下载
	 */
	static final int APP_DOWNLOAD = 1;

	/**
	 * Always APP_DOWNLOAD; the record's "type" holds this value.
	 */
	static int getType() {
		return APP_DOWNLOAD;
	}
}
