/*
 * Gives action strings for report screens, such as <package>.report.ReportDetailActivity for
 * ACTION_REPORT_DETAIL, computed once per constant from the application's package name.
 */
package com.wellebex.bridge.constants;

import com.wellebex.core.app.AppManager;

public enum ReportActionConstants {

	ACTION_REPORT_JUDGE("ReportJudgeActivity"),

	ACTION_REPORT_MAIN("ReportMainActivity"),

	ACTION_REPORT_CARDAUTH("ReportCardAuthActivity"),

	ACTION_REPORT_TYPE("ReportTypeActivity"),
	
	ACTION_REPORT_LIST("ReportListActivity"),
	
	ACTION_REPORT_CHECKLIST("ReportCheckListActivity"),
	
	ACTION_REPORT_DETAIL("ReportDetailActivity");

	/**
	 * Bridge layer path
	 */
	private final static String reportPathSegment = "report";

	/**
	 * The name of the action
	 */
	private String actionName;

	/**
	 * Constructing action name
	 */
	private ReportActionConstants(String activityName) {
		// The report segment and both dots are fixed, so only the package name and activity name
		// differ between results.
		this.actionName = new StringBuffer(AppManager.getInstance().getApplication().getPackageName()).append(".")
				.append(reportPathSegment).append(".").append(activityName).toString();
	}

	/**
	 * Get the action name
	 */
	public String val() {
		return this.actionName;
	}
}
