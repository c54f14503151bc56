/*
 * Holds action strings for article and advert screens, each composed as
 * <package>.article.<activity> when the enum class is first initialized.
 */
package com.wellebex.bridge.constants;

import com.wellebex.core.app.AppManager;

public enum ArticleActionConstants {

	ACTION_ARTICLE_COMMON("CommonAdvertActivity"),

	ACTION_ARTICLE_BANNER("BannerAdvertActivity"),

	ACTION_ARTICLE_MODULE("ModuleAdvertActivity"),
	
	ACTION_INTELLIGENT_DIAGNOSIS("IntelligentDiagnosisActivity"),

	ACTION_ARTICLE_ONLINESERVICE("OnlineServiceActivity");

	/**
	 * Bridge layer path
	 */
	private final static String articlePathSegment = "article";

	/**
	 * The name of the action
	 */
	private String actionName;

	/**
	 * Constructing action name
	 */
	private ArticleActionConstants(String activityName) {
		// Runs once per constant during class initialization, so AppManager must already hold the
		// application by the first use of this enum.
		this.actionName = new StringBuffer(AppManager.getInstance().getApplication().getPackageName()).append(".")
				.append(articlePathSegment).append(".").append(activityName).toString();
	}

	/**
	 * Get the action name
	 */
	public String val() {
		return this.actionName;
	}
}
