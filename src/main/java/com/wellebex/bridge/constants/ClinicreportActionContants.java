package com.wellebex.bridge.constants;

import com.wellebex.core.app.AppManager;

/**
 * Uses the segment "clireport", not the enum's own name. E.g.
 * <package>.clireport.ClireportMainActivity.
 */
public enum ClinicreportActionContants {

	ACTION_CLIREPORT_PATCHOOSE_V1("ClinreportPatientActivity"),

	ACTION_CLIREPORT_MAIN_V1("ClireportMainActivity");

	/**
	 * Bridge layer path
	 */
	private final static String clireportPathSegment = "clireport";

	/**
	 * The name of the action
	 */
	private String actionName;

	/**
	 * Constructing action name
	 */
	private ClinicreportActionContants(String activityName) {
		// Built once when the enum loads; AppManager must already hold the application.
		this.actionName = new StringBuffer(AppManager.getInstance().getApplication().getPackageName()).append(".")
				.append(clireportPathSegment).append(".").append(activityName).toString();
	}

	/**
	 * Get the action name
	 */
	public String val() {
		return this.actionName;
	}
}
