/*
 * Compile-time constants for a queue package name, a build type string and a debug switch.
 */
package app.settings;

public final class AppConfig {

    public static final String queuePackage = "com.wellebex.queue";

    public static final String buildType = "release";

    public static final boolean debugEnabled = false;
}
