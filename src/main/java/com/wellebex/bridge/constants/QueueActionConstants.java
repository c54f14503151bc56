package com.wellebex.bridge.constants;

import com.wellebex.core.app.AppManager;

/**
 * Maps constants to "<package>.queue.<activity name>", e.g. <package>.queue.QueueAlertActivity.
 */
public enum QueueActionConstants {

	ACTION_QUEUE_PATIENT_SELECT("QueuePatientActivity"),

	ACTION_QUEUE_QUEUE_ALERT("QueueAlertActivity"),

	ACTION_QUEUE_QUEUE_LIST("QueueListActivity");

	/**
	 * Bridge layer path
	 */
	private final static String queuePathSegment = "queue";

	/**
	 * The name of the action
	 */
	private String actionName;

	/**
	 * Constructing action name
	 */
	private QueueActionConstants(String activityName) {
		// Built once when the enum loads; AppManager must already hold the application.
		this.actionName = new StringBuffer(AppManager.getInstance().getApplication().getPackageName()).append(".")
				.append(queuePathSegment).append(".").append(activityName).toString();
	}

	/**
	 * Get the action name
	 */
	public String val() {
		return this.actionName;
	}
}
