package com.belnezo.indoor.library;

import android.util.Log;

/** Debug log of the indoor map library; logs only while debugging is on. */
public class MapLog {
	private static final String TAG = "MapLog";
	private static boolean debug = false;

	public static boolean isDebug() {
		return debug;
	}

	public static void logd(String msg) {
		if (debug) Log.d(TAG, msg);
	}

	public static void logd(Throwable throwable) {
		if (debug) Log.d(TAG, "", throwable);
	}
}
