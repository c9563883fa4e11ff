package net.youmi.android.util.file;

import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for the ad SDK's permission helper: runs the system chmod on a file.
 */
public class FilePermissionUtil {

	public static void chmod(File file, String mode) throws IOException, InterruptedException {
		Log.i("FilePermissionUtil", "chmod " + mode + " " + file);
		Runtime.getRuntime().exec(new String[] { "chmod", mode, file.getAbsolutePath() }).waitFor();
	}
}
