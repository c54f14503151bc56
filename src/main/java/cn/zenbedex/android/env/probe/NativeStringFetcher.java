package cn.zenbedex.android.env.probe;

/** Reads a string the native property service holds (a system property); "" when unset or unreadable. */
public final class NativeStringFetcher {

    private NativeStringFetcher() {
    }

    public static String fetchNativeString(String key) {
        try {
            Object value = Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, key);
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
