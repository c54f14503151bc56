/*
 * Writes debug messages to logcat under one fixed tag.
 */
package com.wellebex.garsario.camera.util;

import android.util.Log;

public class LogUtils {
    public static void log(String msg) {
        Log.d("GarsaRioCamera", msg);
    }
}
