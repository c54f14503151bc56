/*
 * Compile-time build constants for this module: debug off, a fixed package name and the release
 * build type.
 */
package app.config.advert;

public final class AdvertConfig {

    public static final boolean debug = false;
    public static final String packageName = "com.wellebex.advert";
    public static final String buildType = "release";


}
