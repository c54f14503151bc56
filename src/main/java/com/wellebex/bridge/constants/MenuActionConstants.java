package com.wellebex.bridge.constants;

import com.wellebex.core.app.AppManager;

/**
 * Bridge layer action name of the constant class
 */
public enum MenuActionConstants {
	/**
	 * Plus layer Activity name constant
	 * Bridge layer action [Please do not define the unused action]
	 */
	ACTION_MENU_SHARE("ShareActivity"),

	ACTION_MENU_FEED("FeedbackActivity"),

	/**
	 * Resolves to <package>.menu.AboutusActivity.
	 */
	ACTION_MENU_ABOUT("AboutusActivity");

	/**
	 * Bridge layer path
	 */
	private final static String menuPathSegment = "menu";

	/**
	 * The name of the action
	 */
	private String actionName;

	/**
	 * Constructing action name
	 */
	private MenuActionConstants(String activityName) {
		// Built once when the enum first loads; AppManager must already hold the application at
		// that point.
		this.actionName = new StringBuffer(AppManager.getInstance().getApplication().getPackageName()).append(".")
				.append(menuPathSegment).append(".").append(activityName).toString();
	}

	/**
	 * Get the action name
	 */
	public String val() {
		// Returns the string fixed at construction.
		return this.actionName;
	}
}
