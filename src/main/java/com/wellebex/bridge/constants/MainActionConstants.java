package com.wellebex.bridge.constants;

import com.wellebex.core.app.AppManager;

/**
 * Actions live under the "main" segment, e.g. <package>.main.QrScanningActivity.
 */
public enum MainActionConstants {

	ACTION_MAIN_MAIN("MainActivity"),
	
	ACTION_MAIN_DEVELOP("DevelopingActivity"),
	
	ACTION_MAIN_SCANVIEW("QrScanningActivity"),
	
	/**
	 * 用户安全条约
	 */
	ACTION_MAIN_SECRETPOLICY("UserSecretPolicyActivity");

	/**
	 * Bridge layer path
	 */
	private final static String mainPathSegment = "main";

	/**
	 * The name of the action
	 */
	private String actionName;

	/**
	 * Constructing action name
	 */
	
	private MainActionConstants(String activityName) {
		// Built once when the enum loads; AppManager must already hold the application.
		this.actionName = new StringBuffer(AppManager.getInstance().getApplication().getPackageName()).append(".")
				.append(mainPathSegment).append(".").append(activityName).toString();
	}

	/**
	 * Get the action name
	 */
	public String val() {
		return this.actionName;
	}
}
