/*
 * Checks FileCache on real temporary folders: opening a cache trims it, first deleting files older
 * than the age limit, then the oldest ones until the total size fits. A null or plain-file path is
 * refused with IOException. The checks poll with Await.until instead of assuming the trim ends
 * inside the constructor.
 */
package net.youmi.android.filecache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.cocos2dx.cpp.Await;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileCacheTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Writes size zero bytes and moves the modified time back by ageMillis, so each file's age and
	 * size are known.
	 */
	private File file(File directory, String name, int size, long ageMillis) throws IOException {
		File file = new File(directory, name);
		Files.write(file.toPath(), new byte[size]);
		file.setLastModified(System.currentTimeMillis() - ageMillis);
		return file;
	}

	@Test
	public void trimDeletesExpiredThenOldestUntilTheSizeFits() throws Exception {
		File directory = folder.newFolder("cache");
		File expired = file(directory, "expired", 10, 100000);
		File oldest = file(directory, "oldest", 10, 30000);
		File older = file(directory, "older", 10, 20000);
		File newest = file(directory, "newest", 10, 10000);
		File unlimited = folder.newFolder("unlimited");
		File kept = file(unlimited, "expired", 10, 100000);

		// A size of -1 and an age of 0 are expected to mean no limit: kept, 100 s old, must
		// survive.
		new FileCache(unlimited, -1, 0);
		// Four files of 10 bytes, limit 20 bytes and 60 s: expired at 100 s goes by age, leaving
		// 30 bytes; oldest at 30 s then goes by size, leaving 20.
		FileCache cache = new FileCache(directory, 20, 60000);

		Await.until(() -> !expired.exists() && !oldest.exists());
		assertTrue(older.exists() && newest.exists() && kept.exists());
		assertEquals(newest, cache.getFile("newest"));
		assertEquals(newest.getAbsolutePath(), cache.getFilePath("newest"));
	}

	@Test
	public void aMissingOrPlainFileDirectoryIsRefused() throws Exception {
		for (File directory : new File[] { null, folder.newFile("plain") }) {
			try {
				new FileCache(directory, 20, 60000);
				fail("accepted " + directory);
			} catch (IOException expected) {
			}
		}
	}
}
