/*
 * Reads and writes string values in a private preferences file, opened by name through the
 * application.
 */
package com.wellebex.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.wellebex.core.app.AppManager;

/** String values in a named preferences file. */
public class PreferenceUtils {

    private static SharedPreferences sp(String file) {
        return AppManager.getInstance().getApplication().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static String get(String file, String key) {
        // Null when the key is missing; a value stored as another type throws ClassCastException.
        return sp(file).getString(key, null);
    }

    public static void put(String file, String key, String value) {
        // apply updates memory at once and writes the file in the background; a null value removes
        // the key.
        sp(file).edit().putString(key, value).apply();
    }

    public static void remove(String file, String key) {
        sp(file).edit().remove(key).apply();
    }
}
