/*
 * Trims a FileCache on a background thread in two passes. It first calls delete on every expired
 * file. Then, if a positive maxSize is set, it sorts the remaining files with CacheFileComparator
 * and deletes them in that order until the total size is no larger than maxSize.
 */
package net.youmi.android.filecache;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 缓存文件的清理task
 * @see FileCache 
 */
class CacheTrimTask implements Runnable {

	private final FileCache cache;

	CacheTrimTask(FileCache cache) {
		this.cache = cache;
	}

	public void run() {
		try {
			File directory = cache.directory;
			if (directory.exists() || directory.mkdirs()) {
				File[] files = cache.listFiles();
				if (files != null) {
					List<File> original = new ArrayList<File>();
					long totalSize = 0;
					for (int i = 0; i < files.length; i++) {
						File currentFile = files[i];
						if (cache.isExpired(currentFile)) {
							// 是否超过maxAge时间限制 
							try {
								currentFile.delete();
							} catch (Throwable e) {
							}
						} else {
							if (currentFile.exists()) {
								// Files are counted only when maxSize is positive; otherwise the
								// list stays empty and the size loop below ends at once.
								if (cache.maxSize != -1 && cache.maxSize > 0) {
									totalSize += currentFile.length();
									original.add(currentFile);
								}

							}
						}
					}
					Collections.sort(original, new CacheFileComparator(cache));
					Iterator<File> iterator = original.iterator();
					// Caps the deletion loop: it breaks once 10001 passes have run.
					int safeCount = 10000;

					while (totalSize > cache.maxSize && iterator.hasNext()) {
						
						try {
							File curItem = iterator.next();
							totalSize -= curItem.length();
							iterator.remove();
							try {
								curItem.delete();
							} catch (Throwable e) {
							}
						} catch (Throwable e) {
						}
						safeCount--;
						if (safeCount < 0) {
							break;
						}
					}
				}
			}
		} catch (Throwable e) {
		}

	}
}
