package app.constants;

/**
 * 常量
 */
public final class AppConstants {
	/**
	 * 调试模式
	 */
	public static final boolean debugMode = false;
	/**
	 * 注销Action
	 */
	public static final String logoffAction = "com.wellebex.logoff";
	/**
	 * 编译类型
	 */
	public static final String buildType = "release";
}
