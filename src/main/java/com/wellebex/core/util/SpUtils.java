/*
 * Stores one value in a private preferences file, keeping its type for Boolean, Integer, Long and
 * Float.
 */
package com.wellebex.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.wellebex.core.app.AppManager;

/** Saves a setting in a named preferences file (read back with ItemInfo.getValue). */
public class SpUtils {

    public static void saveSetting(String file, String key, Object value) {
        SharedPreferences.Editor editor = AppManager.getInstance().getApplication().getSharedPreferences(file, Context.MODE_PRIVATE).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Other types are saved as text, so a Double 1.5 reads back as the String "1.5"; a
            // null value removes the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // The write to disk happens in the background, but a read right after still sees the new
        // value in memory.
        editor.apply();
    }
}
