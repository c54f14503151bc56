/*
 * Holds the SDK's settings as plain mutable static fields shared across the process. There is no
 * locking and no volatile, so a write on one thread has no guaranteed visibility on another.
 * Fields with initializers keep those defaults until overwritten; the rest start as null, zero or
 * false.
 */
package cn.zenbedex.android.http.archive;

/** The SDK's settings: set from the caller's TDOption by OptionApplier, read by the collector and the uploader. */
public final class Config {

    public static String partnerCode;
    public static String defaultPartnerCode;
    public static String appName;
    public static String primaryUrl;
    public static String fallbackUrl;
    public static String domain;
    public static String host;
    public static String customHost;
    public static String customUrl;
    public static String enterpriseUrl;
    public static String customProcessName;
    public static String customFilePath;
    public static String apkSignedSha256;
    public static String applicationIdSha256;
    public static String encryptKey;
    public static Object nativeConfig;
    public static int waitTime = 3000;
    public static int httpTimeout = 15000;
    /**
     * The default works out to 5 * 1024 = 5120.
     */
    public static int blackBoxMaxSize = 5 * 1024;
    public static int collectLevelCode;
    /**
     * These four flags default to true; every other boolean here defaults to false.
     */
    public static boolean tlsEnabled = true;
    public static boolean sensorEnabled = true;
    public static boolean collectSensors = true;
    public static boolean extendedMode = true;
    public static boolean activityCheckEnabled;
    public static boolean offlineMode;
    public static boolean disableCache;
    public static boolean altUrlMode;
    public static boolean maskBit1;
    public static boolean maskBit2;
    public static boolean maskBit8;
    public static boolean maskBit10;
    public static boolean maskBit20;
    public static boolean maskBit40;
    public static boolean maskBit100;
    public static boolean maskBit200;
    public static boolean maskBit800;
    public static boolean maskBit2000;

    private Config() {
    }
}
