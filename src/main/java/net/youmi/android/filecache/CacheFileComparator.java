package net.youmi.android.filecache;

import java.io.File;
import java.util.Comparator;

/**
 * Orders cache files oldest first, so that the trim deletes the oldest files first.
 */
class CacheFileComparator implements Comparator<File> {

	/**
	 * The cache is not read.
	 */
	CacheFileComparator(FileCache cache) {
	}

	public int compare(File first, File second) {
		// Ascending lastModified; Long.compare cannot overflow as a subtraction of the times
		// could.
		return Long.compare(first.lastModified(), second.lastModified());
	}
}
