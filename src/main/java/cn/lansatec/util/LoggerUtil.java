/*
 * Thin wrappers over android.util.Log: the one-argument methods log under a fixed tag, the
 * two-argument ones under the tag the caller passes.
 */
package cn.lansatec.util;

import android.util.Log;

public class LoggerUtil {
    private static final String TAG = "lansatec";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
