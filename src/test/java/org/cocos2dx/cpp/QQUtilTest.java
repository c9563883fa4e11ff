/*
 * Checks QQUtil's shares through the stub Tencent, which logs each share's Bundle as "call
 * key=value ..." and answers at once: complete when title, targetUrl and an image are present,
 * else with an error. shares() keeps those log lines, and the latest toast shows how QQUtil
 * reported the answer. Setup builds the activity so QQUtil.mainActivity is set, clears the config
 * and calls init with app id "1000".
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QQUtilTest {

	/**
	 * The image QQUtil is expected to use where the config gives none.
	 */
	private static final String DEFAULT_IMAGE = "http://a3.qpic.cn/psb?/ExampleAlbum/example_share_icon";

	@Before
	public void start() {
		Robolectric.buildActivity(AppActivity.class).setup();
		GameConfig.map.clear();
		QQUtil.init("1000");
	}

	private static List<String> shares() {
		List<String> shares = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Tencent")) {
			if (item.msg.startsWith("share")) {
				shares.add(item.msg);
			}
		}
		return shares;
	}

	/**
	 * Each entry is looked for after a space, so a key matches only at the start of an entry, not
	 * inside another entry's value.
	 */
	private static void assertShared(String share, String... entries) {
		for (String entry : entries) {
			assertTrue(share + " lacks " + entry, share.contains(" " + entry));
		}
	}

	@Test
	public void shareToQQTakesTheConfigAndTheDefaults() {
		GameConfig.map.put(GameConfig.shareText, "come and build");
		GameConfig.map.put(GameConfig.shareIncoUrl, "icon-url");
		// The key is present but null; the share is still expected to fall back to the default
		// title and app name.
		GameConfig.map.put(GameConfig.shareTitle, null);

		QQUtil.shareToQQ();

		assertEquals(1, shares().size());
		assertShared(shares().get(0), "summary=come and build", "title=虐心造房子", "appName=虐心造房子",
				"targetUrl=http://pan.baidu.com/s/exampleLink", "imageUrl=icon-url");
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareToQzoneSendsSixImagesAndTheCallersText() {
		GameConfig.map.put(GameConfig.shareImageUrl2, "image2-url");
		GameConfig.map.put(GameConfig.shareTitle, "my title");
		GameConfig.map.put(GameConfig.shareUrl, "game-url");

		QQUtil.shareToQzone();
		QQUtil.shareToQzone("caller text");

		// Six images, of which only the third comes from shareImageUrl2; the Bundle prints its
		// ArrayList in the same bracket form as List.of, so the strings match.
		String images = "imageUrl=" + List.of(DEFAULT_IMAGE, DEFAULT_IMAGE, "image2-url", DEFAULT_IMAGE,
				DEFAULT_IMAGE, DEFAULT_IMAGE);
		assertEquals(2, shares().size());
		assertShared(shares().get(0), "summary=怀念曾经诺基亚手机上的叠楼房游戏吗？现在它回来了！", "title=my title",
				"targetUrl=game-url", images);
		assertShared(shares().get(1), "summary=caller text", "title=my title", "targetUrl=game-url", images);
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aRefusedShareShowsFailureAndAnEmptyListSharesNothing() {
		ArrayList<String> images = new ArrayList<String>();
		// An empty image list is expected to send nothing and show no toast.
		QQUtil.shareToQQ("text", "title", "url", images);
		assertTrue(shares().isEmpty());
		assertEquals(0, ShadowToast.shownToastCount());

		images.add("image-url");
		// With an empty title the stub answers with an error, which QQUtil is expected to show as
		// the failure toast.
		QQUtil.shareToQQ("text", "", "url", images);
		assertEquals(1, shares().size());
		assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
	}
}
