/*
 * Build constants for a release build, with debugging off, and its application id.
 */
package app.systemset;

public final class SystemSetBuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.wellebex.systemset";
    public static final String BUILD_TYPE = "release";
}
