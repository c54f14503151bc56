package com.wellebex.bridge.constants;

import com.wellebex.core.app.AppManager;

/**
 * Maps constants to "<package>.hospitalization.<activity name>".
 */
public enum HospitalizationActionConstants {

	/**
	 * Hospitalization home page
	 */
	ACTION_HOSPITALIZATION_MAIN("HospitalizationMainActivity"),
	/**
	 * Detailed
	 */
	ACTION_HOSPITALIZATION_DETAIL("HospitalizationCardDetailActivity");

	/**
	 * Bridge layer path
	 */
	private final static String hospitalizationPathSegment = "hospitalization";

	/**
	 * The name of the action
	 */
	private String actionName;

	/**
	 * Constructing action name
	 */
	private HospitalizationActionConstants(String activityName) {
		// Built once when the enum loads and needs the application already registered with
		// AppManager. E.g. <package>.hospitalization.HospitalizationCardDetailActivity.
		this.actionName = new StringBuffer(AppManager.getInstance().getApplication().getPackageName()).append(".")
				.append(hospitalizationPathSegment).append(".").append(activityName).toString();
	}

	/**
	 * Get the action name
	 */
	public String val() {
		return this.actionName;
	}
}
