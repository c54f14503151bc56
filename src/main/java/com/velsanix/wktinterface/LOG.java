package com.velsanix.wktinterface;

import android.util.Log;

/** Debug log of the map module. */
public class LOG {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
