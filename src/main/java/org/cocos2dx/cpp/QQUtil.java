/*
 * Connects game sharing to the Tencent QQ SDK. Callers set mainActivity, call init once, and then
 * call a shareToQzone or shareToQQ overload. The short entry points read text, title, link and
 * images from GameConfig.map and use a built-in default for any key that is missing. They pass
 * those values to the full overloads, which pack them into a Bundle for the shared Tencent
 * instance. Each share reports its outcome through shareListener as a toast on mainActivity.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;
import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

public class QQUtil {

	/**
	 * Must be assigned before init, which passes it to createInstance; every SDK call and toast
	 * also uses it.
	 */
	public static AppActivity mainActivity = null;
	/**
	 * Stays null until init runs. A share call made before then throws inside its try block, so
	 * nothing is shown.
	 */
	private static Tencent mTencent = null;

	/**
	 * Only the first call creates the instance, so later calls with a different appId have no
	 * effect.
	 */
	public static void init(String appId) {
		if (mTencent == null) {
			mTencent = Tencent.createInstance(appId,
					mainActivity);
		}
	}

	/**
	 * Both share paths use this listener; the three callbacks show long toasts for failure,
	 * success and cancellation.
	 */
	public static IUiListener shareListener = new IUiListener() {
		@Override
		public void onError(UiError arg0) {
			Toast.makeText(mainActivity, "分享失败", Toast.LENGTH_LONG).show();
		}

		@Override
		public void onComplete(Object arg0) {
			Toast.makeText(mainActivity, "分享成功", Toast.LENGTH_LONG).show();

		}

		@Override
		public void onCancel() {
			Toast.makeText(mainActivity, "取消分享", Toast.LENGTH_LONG).show();
		}
	};

	/**
	 * Builds six image URLs in a fixed order (icon, then images 1 to 5), each falling back to def,
	 * so the list always has six entries. For example, if only shareImageUrl2 is configured,
	 * entries 1, 2, 4, 5 and 6 are def.
	 */
	public static void shareToQzone() {
		ArrayList<String> imgUrlList = new ArrayList<String>();
		String def = "http://a3.qpic.cn/psb?/ExampleAlbum/example_share_icon";
		imgUrlList
				.add(GameConfig.map.get(GameConfig.shareIncoUrl) == null ? def
						: GameConfig.map.get(GameConfig.shareIncoUrl));
		imgUrlList
				.add(GameConfig.map.get(GameConfig.shareImageUrl1) == null ? def
						: GameConfig.map.get(GameConfig.shareImageUrl1));
		imgUrlList
				.add(GameConfig.map.get(GameConfig.shareImageUrl2) == null ? def
						: GameConfig.map.get(GameConfig.shareImageUrl2));
		imgUrlList
				.add(GameConfig.map.get(GameConfig.shareImageUrl3) == null ? def
						: GameConfig.map.get(GameConfig.shareImageUrl3));
		imgUrlList
				.add(GameConfig.map.get(GameConfig.shareImageUrl4) == null ? def
						: GameConfig.map.get(GameConfig.shareImageUrl4));
		imgUrlList
				.add(GameConfig.map.get(GameConfig.shareImageUrl5) == null ? def
						: GameConfig.map.get(GameConfig.shareImageUrl5));

		shareToQzone(
				GameConfig.map.get(GameConfig.shareText) == null ? "怀念曾经诺基亚手机上的叠楼房游戏吗？现在它回来了！"
						: GameConfig.map.get(GameConfig.shareText),
				GameConfig.map.get(GameConfig.shareTitle) == null ? "虐心造房子" : GameConfig.map
						.get(GameConfig.shareTitle),
				GameConfig.map.get(GameConfig.shareUrl) == null ? "http://pan.baidu.com/s/exampleLink" : GameConfig.map.get(GameConfig.shareUrl),
				imgUrlList);

	}

	/**
	 * Builds the same six-entry image list as the no-argument version, but the caller's text
	 * replaces the configured or default summary.
	 */
	public static void shareToQzone(String text) {
		ArrayList<String> imgUrlList = new ArrayList<String>();
		String def = "http://a3.qpic.cn/psb?/ExampleAlbum/example_share_icon";
		imgUrlList
				.add(GameConfig.map.get(GameConfig.shareIncoUrl) == null ? def
						: GameConfig.map.get(GameConfig.shareIncoUrl));
		imgUrlList
				.add(GameConfig.map.get(GameConfig.shareImageUrl1) == null ? def
						: GameConfig.map.get(GameConfig.shareImageUrl1));
		imgUrlList
				.add(GameConfig.map.get(GameConfig.shareImageUrl2) == null ? def
						: GameConfig.map.get(GameConfig.shareImageUrl2));
		imgUrlList
				.add(GameConfig.map.get(GameConfig.shareImageUrl3) == null ? def
						: GameConfig.map.get(GameConfig.shareImageUrl3));
		imgUrlList
				.add(GameConfig.map.get(GameConfig.shareImageUrl4) == null ? def
						: GameConfig.map.get(GameConfig.shareImageUrl4));
		imgUrlList
				.add(GameConfig.map.get(GameConfig.shareImageUrl5) == null ? def
						: GameConfig.map.get(GameConfig.shareImageUrl5));

		shareToQzone(
				text,
				GameConfig.map.get(GameConfig.shareTitle) == null ? "虐心造房子" : GameConfig.map
						.get(GameConfig.shareTitle),
				GameConfig.map.get(GameConfig.shareUrl) == null ? "http://pan.baidu.com/s/exampleLink" : GameConfig.map.get(GameConfig.shareUrl),
				imgUrlList);

	}

	/**
	 * Sends the whole image list under imageUrl, whereas the QQ variant sends only the first
	 * entry. Any exception, such as a null mTencent, is caught and dropped, so no toast appears.
	 */
	public static void shareToQzone(String text, String title, String url,
			ArrayList<String> imgUrlList) {
		try {
			Bundle params = new Bundle();
			params.putInt("req_type", 1);
			params.putString("title", title);
			params.putString("summary", text);
			params.putString("targetUrl", url);
			params.putStringArrayList("imageUrl",
					imgUrlList);
			mTencent.shareToQzone(mainActivity, params, shareListener);

		} catch (Exception e) {
		}
	}

	/**
	 * Collects only the icon URL, because the full shareToQQ reads just index 0.
	 */
	public static void shareToQQ() {
		try {
			ArrayList<String> imgUrlList = new ArrayList<String>();
			String def = "http://a3.qpic.cn/psb?/ExampleAlbum/example_share_icon";
			imgUrlList
					.add(GameConfig.map.get(GameConfig.shareIncoUrl) == null ? def
							: GameConfig.map.get(GameConfig.shareIncoUrl));
			shareToQQ(GameConfig.map.get(GameConfig.shareText) == null ? "怀念曾经诺基亚手机上的叠楼房游戏吗？现在它回来了！"
					: GameConfig.map.get(GameConfig.shareText),
					GameConfig.map.get(GameConfig.shareTitle) == null ? "虐心造房子" : GameConfig.map
							.get(GameConfig.shareTitle),
					GameConfig.map.get(GameConfig.shareUrl) == null ? "http://pan.baidu.com/s/exampleLink" : GameConfig.map.get(GameConfig.shareUrl),
					imgUrlList);
		} catch (Exception e) {
		}
	}

	/**
	 * imgUrlList must hold at least one entry; get(0) on an empty list throws, and the catch
	 * discards it. The title also fills appName.
	 */
	public static void shareToQQ(String text, String title, String url,
			ArrayList<String> imgUrlList) {
		try {
			Bundle params = new Bundle();
			params.putInt("req_type", 1);
			params.putString("title", title);
			params.putString("summary", text);
			params.putString("targetUrl", url);
			params.putString("imageUrl", imgUrlList.get(0));
			params.putString("appName", title);
			mTencent.shareToQQ(mainActivity, params, shareListener);

		} catch (Exception e) {
		}
	}

}
