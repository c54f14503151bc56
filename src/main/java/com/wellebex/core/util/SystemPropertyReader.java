/*
 * Looks up an Android system property by reflection on the hidden SystemProperties.get, and falls
 * back to the default value on any failure.
 */
package com.wellebex.core.util;

/**
 * Reads Android system properties (android.os.SystemProperties, hidden API, by reflection).
 */
public class SystemPropertyReader {

    public String getProperty(String key, String defaultValue) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            String value = (String) clazz.getMethod("get", String.class, String.class).invoke(null, key, defaultValue);
            // An empty result also yields the default.
            return value == null || value.length() == 0 ? defaultValue : value;
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
