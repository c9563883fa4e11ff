package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Stand-in for the cocos2d-x engine's activity (GL view, native game), which is not rebuilt here:
 * a plain Activity that AppActivity extends.
 */
public class Cocos2dxActivity extends Activity {
}
