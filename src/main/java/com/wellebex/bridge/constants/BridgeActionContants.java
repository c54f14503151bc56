package com.wellebex.bridge.constants;

import com.wellebex.core.app.AppManager;

/**
 * Bridge layer action name of the constant class
 */
public enum BridgeActionContants {
	/**
	 * Plus layer Activity name constant
	 * Bridge layer action [Please do not define the unused action]
	 */
	ACTION_MORE_CALENDAR("MoreSelectCalendarActivity");

	/**
	 * Bridge layer path
	 */
	private final static String bridgePathSegment = "bridge";

	/**
	 * The name of the action
	 */
	private String actionName;

	/**
	 * Constructing action name
	 */
	private BridgeActionContants(String activityName) {
		// Built once when the enum loads, so the application must already be in AppManager. E.g.
		// <package>.bridge.MoreSelectCalendarActivity.
		this.actionName = new StringBuffer(AppManager.getInstance().getApplication().getPackageName()).append(".")
				.append(bridgePathSegment).append(".").append(activityName).toString();
	}

	/**
	 * Get the action name
	 */
	public String val() {
		// Returns the string fixed at enum load; it never reads the package name again.
		return this.actionName;
	}
}
