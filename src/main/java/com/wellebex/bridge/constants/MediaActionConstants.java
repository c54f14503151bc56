package com.wellebex.bridge.constants;

import com.wellebex.core.app.AppManager;

/**
 * Bridge layer action name of the constant class
 */
public enum MediaActionConstants {
	/**
	 * Plus layer Activity name constant
	 * Bridge layer action [Please do not define the unused action]
	 */
	ACTION_MEDIA_WIKI_LIST("MediaWikiListActivity"),

	ACTION_MEDIA_ARTICLE_LIST("MediaArticleListActivity"),

	ACTION_MEDIA_ARTICLE_GRID("MediaArticleGridActivity"),

	/**
	 * Resolves exactly as spelled: <package>.media.MediaHealthWiKiTabActivity.
	 */
	ACTION_MEDIA_ARTICLE_HEALTHWIKI("MediaHealthWiKiTabActivity"),

	ACTION_MEDIA_ARTICLE_DETAIL("MediaArticleDetailActivity");

	/**
	 * Bridge layer path
	 */
	private final static String mediaPathSegment = "media";

	/**
	 * The name of the action
	 */
	private String actionName;

	/**
	 * Constructing action name
	 */
	private MediaActionConstants(String activityName) {
		// Runs once when the enum loads. AppManager must already hold the application, and the
		// string is fixed afterwards.
		this.actionName = new StringBuffer(AppManager.getInstance().getApplication().getPackageName()).append(".")
				.append(mediaPathSegment).append(".").append(activityName).toString();
	}

	/**
	 * Get the action name
	 */
	public String val() {
		// Returns the string cached at construction.
		return this.actionName;
	}
}
