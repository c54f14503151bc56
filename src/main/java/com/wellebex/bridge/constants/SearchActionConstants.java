package com.wellebex.bridge.constants;

import com.wellebex.core.app.AppManager;

/**
 * Bridge layer action name of the constant class
 */
public enum SearchActionConstants {
	/**
	 * Plus layer Activity name constant
	 * Bridge layer action [Please do not define the unused action]
	 */
	ACTION_VOICESEARCH_DOCTORLIST("VoiceSearchDoctorActivity"),

	ACTION_VOICESEARCH_SECTRESULT("VoiceSearchResultActivity"),

	ACTION_VOICESEARCH_INTERESULT("VoiceInterlocutionResultActivity"),

	ACTION_VOICESEARCH_GUIDERESULT("VoiceGuideResultActivity"),

	ACTION_VOICESEARCH_BIGIMAGE("VoiceResultBigImageActivity"),

	/**
	 * Resolves to <package>.search.SearchResultV2Activity.
	 */
	ACTION_SEARCH_RESULTVIEW_V2("SearchResultV2Activity"),
	
	
	/**
	 * 搜索主页面
	 */
	ACTION_SEARCH_MAIN("SearchMainActivity");

	/**
	 * Bridge layer path
	 */
	private final static String searchPathSegment = "search";

	/**
	 * The name of the action
	 */
	private String actionName;

	/**
	 * Constructing action name
	 */

	private SearchActionConstants(String activityName) {
		// Built once when the enum first loads, all seven constants together, so AppManager must
		// already hold the application. E.g. ACTION_SEARCH_MAIN gives
		// <package>.search.SearchMainActivity.
		this.actionName = new StringBuffer(AppManager.getInstance().getApplication().getPackageName()).append(".")
				.append(searchPathSegment).append(".").append(activityName).toString();
	}

	/**
	 * Get the action name
	 */
	public String val() {
		// Returns the string cached at construction.
		return this.actionName;
	}
}
