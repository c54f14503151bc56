package com.dtf.face.utils;

import android.util.Log;

/** Stand-in for the DTF face SDK log switch (not served): local log saving is off. */
public class LogUtil {
    public static boolean a() {
        return false;
    }

    public static void save(String zimId, String action, String content) {
        Log.d("dtf", zimId + " " + action + " " + content);
    }
}
