package app.report;

/** 
 * 报告组件常量
 */ 
public final class ReportConfig {
	/** 打开调试模式 */  
	public static final boolean DEBUG = false; 
	/** 包名 */
	public static final String PACKAGE_NAME = "com.example.clireport";  
	/** Build类型 */  
	public static final String BUILD_TYPE = "release"; 
}
