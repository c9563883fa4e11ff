package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;

/**
 * Stand-in for the QQ SDK's sign-in and sharing service. No QQ client exists here: a share logs its
 * Bundle's entries and answers on the caller's thread, complete when the title, target URL and an
 * image are there, else with an error naming what is missing.
 */
public class Tencent {

	public static Tencent createInstance(String appId, Context context) {
		Log.i("Tencent", "createInstance " + appId);
		return new Tencent();
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		share("shareToQQ", params, listener, !TextUtils.isEmpty(params.getString("imageUrl")));
	}

	public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
		List<String> images = params.getStringArrayList("imageUrl");
		share("shareToQzone", params, listener, images != null && !images.isEmpty());
	}

	private void share(String call, Bundle params, IUiListener listener, boolean hasImage) {
		StringBuilder entries = new StringBuilder(call);
		for (String key : params.keySet()) {
			entries.append(' ').append(key).append('=').append(params.get(key));
		}
		Log.i("Tencent", entries.toString());
		String missing = TextUtils.isEmpty(params.getString("title")) ? "title"
				: TextUtils.isEmpty(params.getString("targetUrl")) ? "targetUrl" : hasImage ? null : "imageUrl";
		if (missing == null) {
			listener.onComplete(params);
		} else {
			listener.onError(new UiError(-1, "missing " + missing, call));
		}
	}
}
