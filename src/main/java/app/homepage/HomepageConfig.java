/*
 * Compile-time constants naming a package, the release build type and debugging switched off.
 */
package app.homepage;

public final class HomepageConfig {
    public static final String PACKAGE_NAME = "com.wellebex.homepage";
    public static final boolean DEBUG_ENABLED = false;
    public static final String BUILD_TYPE = "release";
}
