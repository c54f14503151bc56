package com.wellebex.volley.stack;

import android.content.Context;

/** Debug switches of the network stack, kept in the app's shared settings. */
public class RequestConfig {
    public static boolean isEnabled(Context context, String key) {
        return context.getSharedPreferences("wellebexPreference", Context.MODE_PRIVATE).getBoolean(key, false);
    }
}
