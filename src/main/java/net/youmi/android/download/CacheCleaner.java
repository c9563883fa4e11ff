package net.youmi.android.download;

import android.content.Context;

import java.io.File;
import java.io.IOException;

import net.youmi.android.filecache.FileCache;

/**
 * Trims the download folder: a FileCache opened on it deletes what is too old or too much.
 */
class CacheCleaner {

	/**
	 * 下载文件夹最大的size，单位byte
	 */
	static final long MAX_SIZE = 50L * 1024 * 1024;

	/**
	 * 下载文件最长保留时间，单位毫秒（三天）
	 */
	static final long MAX_AGE = 3L * 24 * 60 * 60 * 1000;

	/**
	 * Trims the download folder under the files dir to MAX_SIZE, 52,428,800 bytes, and MAX_AGE,
	 * 259,200,000 ms.
	 */
	static void clear(Context context) {
		try {
			// The constructor alone starts the trim, so the instance is not kept.
			new FileCache(new File(context.getFilesDir(), "download"), MAX_SIZE, MAX_AGE);
		} catch (IOException e) {
		}
	}
}
