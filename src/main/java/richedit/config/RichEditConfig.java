/*
 * Build constants: a package identifier, the release build type, and debugging disabled.
 */
package richedit.config;

/**
 * 构建配置类
 */

public final class RichEditConfig {

    public static final String packageName = "com.wellebex.richeditview";

    public static final String buildType = "release";

    public static final boolean debugEnabled = false;
}
