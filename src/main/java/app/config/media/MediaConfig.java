/*
 * Compile-time build constants for this module: debug off, a fixed package name and the release
 * build type.
 */
package app.config.media;

public final class MediaConfig {

    public static final boolean debug = false;
    public static final String packageName = "com.wellebex.media";
    public static final String buildType = "release";


}
