// Stand-in for the Unisound speech SDK's log helper (SDK not served): writes to logcat.
package com.unisound.common;

public class LogUtil {
    public static void v(String tag, String msg) {
        android.util.Log.v(tag, msg);
    }
}
