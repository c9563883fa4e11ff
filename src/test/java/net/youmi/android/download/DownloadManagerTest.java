package net.youmi.android.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.youmi.android.core.data.model.AppDownloadInfo;
import net.youmi.android.core.data.model.AppInfo;
import net.youmi.android.core.data.model.AppSummary;
import net.youmi.android.core.task.ReportConfig;
import net.youmi.android.core.task.TaskExtra;
import net.youmi.android.core.task.TaskInfo;

import org.cocos2dx.cpp.Await;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

	@Rule
	public TemporaryFolder server = new TemporaryFolder();

	private Context context;

	/**
	 * The folder the stub engine writes into and CacheCleaner trims, so apkPath and stale files
	 * are checked under it.
	 */
	private File downloads;

	@Before
	public void newManager() throws Exception {
		// The manager is made once per process; each test has a new application.
		Field instance = DownloadManager.class.getDeclaredField("instance");
		// The field is static, so setting it on a null receiver clears it and the next getInstance
		// builds a fresh manager.
		instance.setAccessible(true);
		instance.set(null, null);
		context = RuntimeEnvironment.getApplication();
		downloads = new File(context.getFilesDir(), "download");
	}

	/**
	 * Every field here comes back later: the notice is the second toast, token-1 is what
	 * reported() matches, and the package, versions and ad values are checked in the saved record.
	 */
	private static TaskInfo task(String appId, String downloadId, String url) {
		AppInfo app = new AppInfo(new AppSummary(appId, "Tower"), new AppDownloadInfo(downloadId, url));
		return new TaskInfo(app, new ReportConfig("token-1"), "安装包已就绪", "com.example.tower", 3, "1.2", "ad-9", 2);
	}

	/**
	 * Gives null when no record was saved under the app id, which lets a test assert that a task
	 * left no record.
	 */
	private JSONObject record(String appId) throws Exception {
		String json = context.getSharedPreferences("download_records", Context.MODE_PRIVATE).getString(appId, null);
		return json == null ? null : new JSONObject(json);
	}

	/**
	 * Matches the whole log line of the EffectReportThread stub, whose events print as
	 * Arrays.toString: int[]{2, 7} gives "events [2, 7] token token-1".
	 */
	private static boolean reported(String events) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EffectReportThread")) {
			if (item.msg.equals("events " + events + " token token-1")) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void aDownloadThatArrivesIsReportedRecordedAndKept() throws Exception {
		File apk = server.newFile("tower.apk");
		Files.write(apk.toPath(), new byte[] { 1, 2, 3 });
		downloads.mkdirs();
		File stale = new File(downloads, "stale.apk");
		stale.createNewFile();
		// Backdated one minute past MAX_AGE, so the FileCache opened by the cleaner finds it
		// expired; the wait below needs it gone.
		stale.setLastModified(System.currentTimeMillis() - CacheCleaner.MAX_AGE - 60000);
		final List<Integer> taskLogsSeen = new ArrayList<Integer>();
		DownloadManager manager = DownloadManager.getInstance(context);
		// Notes how many TaskListener lines exist at each notification; seeing 1 and then 2 shows
		// that TaskListener logged before this listener both times, once at the start and once
		// after the copy.
		manager.addListener(id -> taskLogsSeen.add(ShadowLog.getLogsForTag("TaskListener").size()));

		manager.registerTask(task("app-1", "tower.apk", apk.toURI().toString()), new TaskExtra());

		Await.until(() -> ShadowToast.showedToast("开始为您下载应用《Tower》") && ShadowToast.showedToast("安装包已就绪"));
		// Both reports must carry token-1, the stale file must be gone and both notifications must
		// have arrived before the record is read.
		Await.until(() -> reported("[6]") && reported("[2, 7]") && !stale.exists() && taskLogsSeen.size() == 2);
		JSONObject record = record("app-1");
		assertEquals(DownloadSource.getType(), record.getInt("type"));
		assertEquals("com.example.tower", record.getString("packageName"));
		assertEquals(3, record.getInt("versionCode"));
		assertEquals("1.2", record.getString("versionName"));
		assertEquals("ad-9", record.getString("adId"));
		assertEquals(2, record.getInt("adType"));
		assertEquals("Tower", record.getString("appName"));
		assertEquals(new File(downloads, "tower.apk").getAbsolutePath(), record.getString("apkPath"));
		assertTrue(record.getLong("downloadTime") > 0);
		// getGroupId ignores its argument, so null gives the same group the record holds.
		assertEquals(DownloadFileListener.getGroupId(null), record.getInt("taskGroupId"));
		// The task id is the String hashCode of the download id, the same number the engine passes
		// to notifyStateChanged.
		assertEquals("tower.apk".hashCode(), record.getInt("taskId"));
		assertTrue(new File(downloads, "tower.apk").exists());
		assertEquals(List.of(1, 2), taskLogsSeen);
		assertEquals("download " + "tower.apk".hashCode() + " of Tower changed",
				ShadowLog.getLogsForTag("TaskListener").get(0).msg);
	}

	@Test
	public void aFailedDownloadIsReportedAndRecordedWithoutApk() throws Exception {
		// missing.apk is never created, so opening the URL throws and the engine takes its failure
		// path.
		String missing = new File(server.getRoot(), "missing.apk").toURI().toString();

		// A null TaskExtra is passed, so the failure path must not need one.
		DownloadManager.getInstance(context).registerTask(task("app-2", "missing.apk", missing), null);

		Await.until(() -> ShadowToast.showedToast("安装包已就绪") && reported("[7]"));
		// Only event 7 is expected on failure, without the 2 sent after a download that arrives.
		assertFalse(reported("[2, 7]"));
		assertEquals("com.example.tower", record("app-2").getString("packageName"));
		// The record is still saved, with package data but no apkPath.
		assertFalse(record("app-2").has("apkPath"));
	}

	@Test
	public void aTaskWithoutSummaryOrNameStartsWithTheGenericMessage() throws Exception {
		DownloadManager manager = DownloadManager.getInstance(context);
		String missing = new File(server.getRoot(), "missing.apk").toURI().toString();

		// An app without a summary, so no app id and no name.
		manager.registerTask(new TaskInfo(new AppInfo(null, new AppDownloadInfo("a.apk", missing)), null, null, null, 0, null, null, 0), null);
		// A summary whose name is null.
		manager.registerTask(new TaskInfo(new AppInfo(new AppSummary("app-5", null), new AppDownloadInfo("b.apk", missing)), null, null, null, 0, null, null, 0), null);

		// Each task causes two notifications, one at start and one after the failed copy, so two
		// tasks give four DownloadFileListener lines, together with one toast per task.
		Await.until(() -> ShadowToast.shownToastCount() == 2 && ShadowLog.getLogsForTag("DownloadFileListener").size() == 4);
		assertTrue(ShadowToast.showedToast("开始下载"));
	}

	@Test
	public void aTaskWithoutIdIsIgnoredAndOneWithoutUrlFailsAtOnce() throws Exception {
		DownloadManager manager = DownloadManager.getInstance(context);

		// A null download id: the task is expected to be dropped with no record and no engine
		// call.
		manager.registerTask(task("app-3", null, "file:///tower.apk"), null);
		// A null URL: with nothing to copy from, the manager is expected to fall back to
		// download(id), which fails at once in the stub.
		manager.registerTask(task("app-4", "tower.apk", null), null);

		Await.until(() -> ShadowToast.showedToast("安装包已就绪"));
		assertFalse(record("app-4").has("apkPath"));
		assertNull(record("app-3"));
		// download(id) logs "download <id>: ..." and downloadWithUrl logs "downloadWithUrl ...",
		// so this prefix and a count of one show that only the task without a URL reached the
		// engine.
		assertTrue(ShadowLog.getLogsForTag("BaseDownloadManager").get(0).msg.startsWith("download tower.apk"));
		assertEquals(1, ShadowLog.getLogsForTag("BaseDownloadManager").size());
	}
}
