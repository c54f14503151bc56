/*
 * Build constants: debug off, logging on, a build type name, version code 10038 with its version
 * name, and an empty suffix.
 */
package app.telmeno;

public final class TelmeNoBuildConfig {
    public static final boolean DEBUG = false;
    public static final String SECURITY_DEVICE_PACKAGE = "net.security.device";
    /**
     * Holds the same package string as the field above.
     */
    @Deprecated
    public static final String LEGACY_SECURITY_DEVICE_PACKAGE = "net.security.device";
    public static final String FACE_GUARD_BUILD_TYPE = "faceGuardRelease";
    public static final String VERSION_SUFFIX = "";
    public static final int VERSION_CODE = 10038;
    public static final String VERSION_NAME = "1.0.0.3.8";
    public static final boolean ENABLE_LOGGING = true;
}
