/*
 * Shows spot ads only when the online config values for openAD and openSpot are both the string
 * "true". The ads are loaded once, on first use, through the static mainActivity, which must be
 * set beforehand.
 */
package org.cocos2dx.cpp;

import net.youmi.android.spot.SpotManager;

public class ADUtil {
	
	public static AppActivity mainActivity = null;
	
	/**
	 * 插播广告是否已初始化
	 */
	public static boolean initSpotAded = false;
	
	public static void showSpotAd(){
		if("true".equals(GameConfig.map.get(GameConfig.openAD)) && "true".equals(GameConfig.map.get(GameConfig.openSpot))) {
			initSpotAd();
			SpotManager.getInstance(mainActivity).showSpotAds(mainActivity);
		} 
	} 

	
	/**
	 * 加载插播广告
	 */
	public static void initSpotAd() {
		
		if(initSpotAded) return ;
		
		if("true".equals(GameConfig.map.get(GameConfig.openAD)) && "true".equals(GameConfig.map.get(GameConfig.openSpot))) {
			SpotManager.getInstance(mainActivity).loadSpotAds();
			SpotManager.getInstance(mainActivity).setSpotTimeout(5000L); 
			// Set only when the flags allowed loading, so later calls retry.
			initSpotAded = true;
		}
		
	}
}
