package cn.lansatec.libproject;

/**
 * The customer build of the liveness module; this app ships the anti-fraud build.
 */
public class VersionUtil {
    private static final String VERSION = "fantifraud";

    public static boolean isFantifraudVersion() {
        return "fantifraud".equals(VERSION);
    }

    public static boolean isShanDongVersion() {
        return "shandong".equals(VERSION);
    }

    public static boolean isHuaXiaVersion() {
        return "huaxia".equals(VERSION);
    }
}
