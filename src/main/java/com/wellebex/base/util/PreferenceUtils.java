/*
 * Reads and writes one private SharedPreferences file for the whole app. It gets the application
 * from AppManager, so callers need no context. Every typed setter funnels into put, which picks
 * the editor method from the value's runtime type and writes with apply. Getters without a default
 * return null, 0 or false for a missing key.
 */
package com.wellebex.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.wellebex.core.app.AppManager;

/** The app's shared settings (one preferences file), read and written by key. */
public class PreferenceUtils {
    private static final String NAME = "wellebexPreference";

    public static SharedPreferences getPreference(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences sp() {
        return getPreference(AppManager.getInstance().getApplication());
    }

    /** stores a String, Integer, Long, Float or Boolean under its own type; other values as text */
    public static void put(String key, Object value) {
        SharedPreferences.Editor e = sp().edit();
        // A Double 1.5 is stored as the string "1.5". Reading that key with getFloat then throws
        // ClassCastException, so it must be read back with getString.
        if (value instanceof Boolean) e.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) e.putInt(key, (Integer) value);
        else if (value instanceof Long) e.putLong(key, (Long) value);
        else if (value instanceof Float) e.putFloat(key, (Float) value);
        else e.putString(key, value == null ? null : value.toString());
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after this already sees the new value.
        e.apply();
    }

    public static void putValue(String key, Object value) {
        put(key, value);
    }

    public static void putString(String key, String value) {
        put(key, value);
    }

    public static void putInt(String key, int value) {
        put(key, value);
    }

    public static void putLong(String key, long value) {
        put(key, value);
    }

    public static void putBoolean(String key, boolean value) {
        put(key, value);
    }

    public static String getString(String key) {
        return sp().getString(key, null);
    }

    public static int getInt(String key) {
        // A missing key and a stored 0 both read as 0.
        return sp().getInt(key, 0);
    }

    public static int getInteger(String key) {
        return getInt(key);
    }

    public static long getLong(String key) {
        return sp().getLong(key, 0L);
    }

    public static long getLong(String key, long defValue) {
        return sp().getLong(key, defValue);
    }

    public static float getFloat(String key, float defValue) {
        return sp().getFloat(key, defValue);
    }

    public static boolean getBoolean(String key) {
        return sp().getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }
}
