package app.user2;

/**
 * 用户组件常量
 */
public final class UserConfig {
	/** 打开调试模式 */
	public static final boolean DEBUG = false;
	/** 包名 */
	public static final String PACKAGE_NAME = "com.example.user";
	/** Build类型 */
	public static final String BUILD_TYPE = "release";
}
