package com.medutilities;

import android.util.Log;

/** Log lines of the older shell, written while enabled. */
public class LogUtils {
	private static boolean enabled = true;

	public static void enableLog(boolean enable) {
		enabled = enable;
	}

	public static void logInfo(String tag, String msg) {
		if (enabled) Log.i(tag, String.valueOf(msg));
	}

	public static void logError(String tag, String msg) {
		if (enabled) Log.e(tag, String.valueOf(msg));
	}
}
