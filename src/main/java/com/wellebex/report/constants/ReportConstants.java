/*
 * String keys for passing a report's time flag, sheet id, type and tab position; the sender and
 * the reader must use the same constant.
 */
package com.wellebex.report.constants;

/**
 * 
 * 文件名：ReportConstants.java
 * 描述：报告常量
 */
public class ReportConstants {
	// 定义给时间报告检验Activity传递参数时用到的key值
	public static final String BUNDLE_DATA_REPORT_IS_TIME = "isTime";
	public static final String BUNDLE_DATA_REPORT_SHEET_ID = "sheetId";
	public static final String BUNDLE_DATA_REPORT_TYPE = "reportType";
	public static final String BUNDLE_DATA_REPORT_TAB_POSITION = "tabPosition";
}
