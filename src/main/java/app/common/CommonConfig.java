package app.common;

/**
 * 公共组件常量
 */
public final class CommonConfig {
	/** 打开调试模式 */
	public static final boolean DEBUG = false;
	/** 包名 */
	public static final String PACKAGE_NAME = "com.example";
	/** Build类型 */
	public static final String BUILD_TYPE = "release";
}
