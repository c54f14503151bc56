package com.wellebex.bridge.constants;

import com.wellebex.core.app.AppManager;

/**
 * Bridge layer action name of the constant class
 */
public enum SecurityActionConstants {
	/**
	 * Plus layer Activity name constant
	 * Bridge layer action [Please do not define the unused action]
	 */
	ACTION_SECURITY_MAIN("SecurityMainActivity"),

	ACTION_SECURITY_GESTURE_MAIN("SecurityGestureMainActivity"),

	ACTION_SECURITY_GESTURE_SET("SecurityGestureSetActivity"),

	ACTION_SECURITY_GESTURE_VALI("SecurityGestureValiActivity"),

	/**
	 * Resolves exactly as spelled: <package>.security.SecurityGestureLockedActivity.
	 */
	ACTION_SECURITY_GESTURE_LOACKED("SecurityGestureLockedActivity");

	/**
	 * Bridge layer path
	 */
	private final static String securityPathSegment = "security";

	/**
	 * The name of the action
	 */
	private String actionName;

	/**
	 * Constructing action name
	 */
	private SecurityActionConstants(String activityName) {
		// Built once when the enum first loads, all five constants together. AppManager must
		// already hold the application, and the value never changes afterwards.
		this.actionName = new StringBuffer(AppManager.getInstance().getApplication().getPackageName()).append(".")
				.append(securityPathSegment).append(".").append(activityName).toString();
	}

	/**
	 * Get the action name
	 */
	public String val() {
		return this.actionName;
	}
}
