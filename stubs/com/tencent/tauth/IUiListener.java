package com.tencent.tauth;

/**
 * Stand-in for the QQ SDK's listener of a share's result.
 */
public interface IUiListener {

	void onComplete(Object response);

	void onError(UiError error);

	void onCancel();
}
