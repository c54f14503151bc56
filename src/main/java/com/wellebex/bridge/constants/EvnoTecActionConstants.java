package com.wellebex.bridge.constants;

import com.wellebex.core.app.AppManager;

/**
 * EvnoTec
 */
public enum EvnoTecActionConstants {
	/**
	 * Plus layer Activity name constant
	 * Bridge layer action [Please do not define the unused action]
	 */
	ACTION_HOS_NAVIGATION("HosNavigationActivity"),

	ACTION_HOS_NAVI_LIST("EvnoTecListActivity"),

	ACTION_HOS_NAVI_FLOOR("EvnoTecFloorActivity"),

	ACTION_HOS_NAVI_INNER("EvnoTecInnerActivity"),

	/**
	 * Example: <package>.evnotec.EvnoTecInnerDetailActivity.
	 */
	ACTION_HOS_NAVI_INNER_DETAIL("EvnoTecInnerDetailActivity");

	/**
	 * Bridge layer path
	 */
	private final static String evnotecPathSegment = "evnotec";

	/**
	 * The name of the action
	 */
	private String actionName;

	/**
	 * Constructing action name
	 */
	private EvnoTecActionConstants(String activityName) {
		// Evaluated once, when the enum class first initializes. AppManager must hold the
		// application by then, and the string never changes afterwards.
		this.actionName = new StringBuffer(AppManager.getInstance().getApplication().getPackageName()).append(".")
				.append(evnotecPathSegment).append(".").append(activityName).toString();
	}

	/**
	 * Get the action name
	 */
	public String val() {
		return this.actionName;
	}
}
