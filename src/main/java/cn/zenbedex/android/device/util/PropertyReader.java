/*
 * Reads an Android system property by reflectively calling the hidden SystemProperties.get. A null
 * result and any reflection failure both come back as an empty string.
 */
package cn.zenbedex.android.device.util;

/** Reads a system property; "" when unset or unreadable. */
public final class PropertyReader {

    private PropertyReader() {
    }

    public static String getSystemProperty(String key) {
        try {
            Object value = Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, key);
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
