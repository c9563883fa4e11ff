package org.cocos2dx.cpp;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: hands itself to the ad and share helpers and loads the online parameters.
 */
public class AppActivity extends Cocos2dxActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android requires super.onCreate first; the helpers then read this activity, as
		// AppActivityTest checks.
		super.onCreate(savedInstanceState);
		ADUtil.mainActivity = this;
		QQUtil.mainActivity = this;
		GameConfig.loadConfig(this);
	}
}
