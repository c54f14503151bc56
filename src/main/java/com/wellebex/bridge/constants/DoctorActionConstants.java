package com.wellebex.bridge.constants;

import com.wellebex.core.app.AppManager;

/**
 * Bridge layer action name of the constant class
 */
public enum DoctorActionConstants {
	/**
	 * Plus layer Activity name constant
	 * Bridge layer action [Please do not define the unused action]
	 */
	ACTION_DOC_MYDOC_LIST("MyDocListActivity"),

	ACTION_DOC_DETAIL("DoctorDetailActivity"),
	
	ACTION_DOC_NEWDETAIL("DoctorNewDetailActivity"),
	
	/**
	 * Resolves under the doctor segment: <package>.doctor.ShowBigImageActivity.
	 */
	ACTION_DOC_SHOWBIGIMAGE("ShowBigImageActivity");

	/**
	 * Bridge layer path
	 */
	private final static String doctorPathSegment = "doctor";

	/**
	 * The name of the action
	 */
	private String actionName;

	/**
	 * Constructing action name
	 */
	private DoctorActionConstants(String activityName) {
		// Computed once when the enum first loads, so AppManager must already hold the
		// application. The result stays fixed for the process.
		this.actionName = new StringBuffer(AppManager.getInstance().getApplication().getPackageName()).append(".")
				.append(doctorPathSegment).append(".").append(activityName).toString();
	}

	/**
	 * Get the action name
	 */
	public String val() {
		return this.actionName;
	}
}
