/*
 * Compile-time build constants for this module: debug off, a fixed package name and the release
 * build type.
 */
package app.config.minolor;

public final class MinoLorConfig {

    public static final boolean debug = false;
    public static final String packageName = "com.wellebex.minolor";
    public static final String buildType = "release";

}
