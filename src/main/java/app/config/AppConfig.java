/*
 * Build constants: a package identifier, the release build type, and debugging turned off.
 */
package app.config;

/**
 * 构建配置类
 */

public final class AppConfig {

    public static final String packageName = "com.wellebex.indicator";

    public static final String buildType = "release";

    public static final boolean debugEnabled = false;
}
