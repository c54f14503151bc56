/*
 * Compile-time build constants for this module: debug off, a fixed package name and the release
 * build type.
 */
package app.config.special;

public final class SpecialConfig {

    public static final boolean debug = false;
    public static final String packageName = "com.wellebex.special";
    public static final String buildType = "release";


}
