/*
 * One success flag; SdkConfig.init passes whether a non-empty token was given.
 */
package com.velsanix.foundation.utils;

public interface OnResultListener {
	void onResult(boolean ret);
}
