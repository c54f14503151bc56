/*
 * Buffers typed key/value pairs in memory and later writes them to a SharedPreferences.Editor.
 * Each key maps to a two-entry map holding a one-letter type tag and the value as text. The put
 * methods replace that map, and saveTo reads the tag to choose which Editor put call to make,
 * parsing the text back. The map is static, so every instance, including those built from a Map,
 * reads and writes the same shared entries.
 */
package com.wellebex.core.util;

import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 功能描述: 通用的SharedPreferenceCache
 */

public class PreferenceCache {

    public static final String TYPE_INT = "i";
    public static final String TYPE_LONG = "l";
    public static final String TYPE_STRING = "s";
    public static final String TYPE_FLOAT = "f";
    public static final String TYPE_BOOLEAN = "b";
    public static final String KEY_TYPE = "t";
    public static final String KEY_VALUE = "v";
    /**
     * Static, so it is shared by all instances. saveTo does not clear it, and entries stay until
     * remove is called.
     */
    private static Map<String, Map<String, String>> entries = new HashMap<>();

    public boolean saveTo(SharedPreferences.Editor editor) {
        // Returns false when there is no editor or nothing to write; otherwise it returns true
        // after passing every entry to the editor. Committing or applying the editor is left to
        // the caller.
        if (editor == null || entries.size() == 0)
            return false;
        final Set<String> keys = entries.keySet();
        for (String key : keys) {
            final String type = String.valueOf(entries.get(key).get(KEY_TYPE));
            // Numeric and boolean values are parsed back from their stored text, and a string
            // entry is written as stored.
            if (type.equals(TYPE_INT))
                editor.putInt(key, Integer.parseInt(entries.get(key).get(KEY_VALUE)));
            else if (type.equals(TYPE_LONG))
                editor.putLong(key, Long.parseLong(entries.get(key).get(KEY_VALUE)));
            else if (type.equals(TYPE_STRING))
                editor.putString(key, entries.get(key).get(KEY_VALUE));
            else if (type.equals(TYPE_FLOAT))
                editor.putFloat(key, Float.parseFloat(entries.get(key).get(KEY_VALUE)));
            else if (type.equals(TYPE_BOOLEAN))
                editor.putBoolean(key, Boolean.parseBoolean(entries.get(key).get(KEY_VALUE)));
        }
        return true;
    }

    public int size() {
        return entries.size();
    }

    public void remove(String key) {
        entries.remove(key);
    }

    /**
     * 当前只能使用put类型的方法
     */
    public void putBoolean(String key, boolean value) {
        // Each put replaces any earlier entry for the key, whatever that entry's type was.
        Map<String, String> map = new HashMap<>();
        map.put(KEY_TYPE, TYPE_BOOLEAN);
        map.put(KEY_VALUE, String.valueOf(value));
        entries.put(key, map);
    }

    public void putFloat(String key, float value) {
        Map<String, String> map = new HashMap<>();
        map.put(KEY_TYPE, TYPE_FLOAT);
        map.put(KEY_VALUE, String.valueOf(value));
        entries.put(key, map);
    }

    public void putInt(String key, int value) {
        Map<String, String> map = new HashMap<>();
        map.put(KEY_TYPE, TYPE_INT);
        map.put(KEY_VALUE, String.valueOf(value));
        entries.put(key, map);
    }

    public void putLong(String key, long value) {
        Map<String, String> map = new HashMap<>();
        map.put(KEY_TYPE, TYPE_LONG);
        map.put(KEY_VALUE, String.valueOf(value));
        entries.put(key, map);
    }

    public void putString(String key, String value) {
        Map<String, String> map = new HashMap<>();
        map.put(KEY_TYPE, TYPE_STRING);
        // The value is stored as given, with no conversion to text.
        map.put(KEY_VALUE, value);
        entries.put(key, map);
    }

    @Override
    public String toString() {
        return entries.toString();
    }

    /**
     * Strings, Integers and Booleans keep their types; any other value, such as a Long or Float,
     * is stored as its String.valueOf text under the string tag. Entries go into the shared static
     * map, so they are added to whatever other instances already hold.
     */
    public PreferenceCache(Map<String, Object> list) {
        Set<String> keys = list.keySet();
        for (Object key : keys) {
            Object value = list.get(key);
            if (value instanceof String) {
                putString(String.valueOf(key), String.valueOf(value));
            } else if (value instanceof Integer) {
                putInt(String.valueOf(key), Integer.parseInt(value.toString()));
            } else if (value instanceof Boolean) {
                putBoolean(String.valueOf(key), Boolean.parseBoolean(value.toString()));
            } else {
                putString(String.valueOf(key), String.valueOf(value));
            }
        }
    }

    public PreferenceCache() {
    }
}
