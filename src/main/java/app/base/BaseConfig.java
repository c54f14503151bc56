/*
 * Compile-time constants giving a package name, the release build type and debugging switched off.
 */
package app.base;

public final class BaseConfig {
    public static final String PACKAGE_NAME = "com.wellebex.base";
    public static final boolean DEBUG_ENABLED = false;
    public static final String BUILD_TYPE = "release";
}
