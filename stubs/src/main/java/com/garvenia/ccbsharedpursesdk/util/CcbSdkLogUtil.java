// Replaces the CCB shared-purse pay SDK's logger (not served): writes to the Android log.
package com.garvenia.ccbsharedpursesdk.util;

import android.util.Log;

public class CcbSdkLogUtil {
    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        i("CcbSdk", msg);
    }
}
