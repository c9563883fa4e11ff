package net.youmi.android.util.file;

import android.content.Context;
import android.util.Log;

import java.io.File;

/**
 * Stand-in for the ad SDK's file helpers: deletes a file.
 */
public class FileUtil {

	public static boolean deleteFile(Context context, String path) {
		Log.i("FileUtil", "deleteFile " + path);
		return new File(path).delete();
	}
}
