package com.wellebex.bridge.constants;

import com.wellebex.core.app.AppManager;

/**
 * Bridge layer action name of the constant class
 */
public enum GarlaZaActionConstants {
	/**
	 * Plus layer Activity name constant
	 * Bridge layer action [Please do not define the unused action]
	 */
	ACTION_GARLAZA_MAIN("GarlaZaMainActivity"),

	ACTION_GARLAZA_DETAIL("GarlaZaDetailActivity"),

	/**
	 * Built as <package>.garlaza.SectionDoctorActivity; the segment is always "garlaza", whatever
	 * the activity name starts with.
	 */
	ACTION_GARLAZA_SECTDOC("SectionDoctorActivity"),

	ACTION_GARLAZA_SECTDETAIL("SectionDetailActivity");

	/**
	 * Bridge layer path
	 */
	private final static String garlazaPathSegment = "garlaza";

	/**
	 * The name of the action
	 */
	private String actionName;

	/**
	 * Constructing action name
	 */
	private GarlaZaActionConstants(String activityName) {
		// Runs once when the enum loads; AppManager must already return the application here.
		this.actionName = new StringBuffer(AppManager.getInstance().getApplication().getPackageName()).append(".")
				.append(garlazaPathSegment).append(".").append(activityName).toString();
	}

	/**
	 * Get the action name
	 */
	public String val() {
		return this.actionName;
	}
}
