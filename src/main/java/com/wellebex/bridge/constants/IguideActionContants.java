package com.wellebex.bridge.constants;

import com.wellebex.core.app.AppManager;

/**
 * Each action is "<package>.iguide.<activity name>", e.g. <package>.iguide.SelfCheckActivity.
 */
public enum IguideActionContants {

	/**
	 * 导航
	 */
	ACTION_IGUIDE_IGUIDE_V1("IguideActivity"),
	/**
	 * 引导检查
	 */
	ACTION_IGUIDE_SELFCHECK_V1("SelfCheckActivity"),
	
	/**
	 * 检查结果
	 */
	ACTION_IGUIDE_CHECKRESULT_V1("CheckResultActivity");

	/**
	 * Bridge layer path
	 */
	private final static String iguidePathSegment = "iguide";

	/**
	 * The name of the action
	 */
	private String actionName;

	/**
	 * Constructing action name
	 */
	private IguideActionContants(String activityName) {
		// Runs once when the enum loads; AppManager must already hold the application.
		this.actionName = new StringBuffer(AppManager.getInstance().getApplication().getPackageName()).append(".")
				.append(iguidePathSegment).append(".").append(activityName).toString();
	}

	/**
	 * Get the action name
	 */
	public String val() {
		// Returns the cached string without reading the package name again.
		return this.actionName;
	}
}
