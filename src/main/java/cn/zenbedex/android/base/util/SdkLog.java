/*
 * Logs debug and error messages under one fixed tag; the private constructor keeps it from being
 * instantiated.
 */
package cn.zenbedex.android.base.util;

import android.util.Log;

/** The SDK's log. */
public final class SdkLog {

    private static final String TAG = "SdkLog";

    private SdkLog() {
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
