/*
 * Holds online configuration values in a static map, filled asynchronously by loadConfig, which
 * requests eleven keys through AdManager with one shared callback. Each public String field is the
 * key name used both for the request and for map lookups, as ADUtil does with openAD and openSpot.
 */
package org.cocos2dx.cpp;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import net.youmi.android.AdManager;
import net.youmi.android.dev.OnlineConfigCallBack;

public class GameConfig {
	
	/**
	 * Until a callback arrives, a key is absent and get returns null; callers that compare with
	 * "true" treat both absent and failed keys as off.
	 */
	public static Map<String, String> map = new HashMap<String, String>();
	
	/**
	 * 广告开关
	 */
	public static String openAD = "openAD";
	
	/**
	 * 插播广告开关
	 */
	public static String openSpot = "openSpot";
	
	/**
	 * 分享的图片icon
	 */
	public static String shareIncoUrl = "shareIncoUrl";
	
	public static String shareImageUrl1 = "shareImageUrl1";
	public static String shareImageUrl2 = "shareImageUrl2";
	public static String shareImageUrl3 = "shareImageUrl3";
	public static String shareImageUrl4 = "shareImageUrl4";
	public static String shareImageUrl5 = "shareImageUrl5";
	
	public static String shareUrl = "shareUrl";
	
	public static String shareText = "shareText";
	
	public static String shareTitle = "shareTitle";
	
	private static OnlineConfigCallBack onlineConfigCallBack = new OnlineConfigCallBack() {
		
		public void onGetOnlineConfigSuccessful(String key, String value) {
			map.put(key, value);
		}
		
		public void onGetOnlineConfigFailed(String key) {
			// A failed fetch stores null over any earlier value, so a key that once succeeded
			// reads as null after a later failure.
			map.put(key, null);
			// 获取在线参数【key】失败
		}
	};
	
	/**
	 * 加载在线参数
	 */
	public static void loadConfig(Context context) {
		//有米在线参数异步接口获取在线参数
		AdManager.getInstance(context).asyncGetOnlineConfig(GameConfig.openSpot, onlineConfigCallBack);		
		AdManager.getInstance(context).asyncGetOnlineConfig(GameConfig.openAD, onlineConfigCallBack);
		AdManager.getInstance(context).asyncGetOnlineConfig(GameConfig.shareIncoUrl, onlineConfigCallBack);
		AdManager.getInstance(context).asyncGetOnlineConfig(GameConfig.shareImageUrl1, onlineConfigCallBack);
		AdManager.getInstance(context).asyncGetOnlineConfig(GameConfig.shareImageUrl2, onlineConfigCallBack);
		AdManager.getInstance(context).asyncGetOnlineConfig(GameConfig.shareImageUrl3, onlineConfigCallBack);
		AdManager.getInstance(context).asyncGetOnlineConfig(GameConfig.shareImageUrl4, onlineConfigCallBack);
		AdManager.getInstance(context).asyncGetOnlineConfig(GameConfig.shareImageUrl5, onlineConfigCallBack);
		
		AdManager.getInstance(context).asyncGetOnlineConfig(GameConfig.shareUrl, onlineConfigCallBack);
		AdManager.getInstance(context).asyncGetOnlineConfig(GameConfig.shareText, onlineConfigCallBack);
		AdManager.getInstance(context).asyncGetOnlineConfig(GameConfig.shareTitle, onlineConfigCallBack);
	}

}
