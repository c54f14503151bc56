/*
 * Maps each archive screen constant to an action string of the form <package>.archive.<activity>,
 * built once from the application's package name and returned unchanged by val(). Every constant
 * shares the one segment, so the middle part of the action comes from this enum, not from the
 * constant's name.
 */
package com.wellebex.bridge.constants;

import com.wellebex.core.app.AppManager;

public enum ArchiveActionContants {

	ACTION_ARCHIVE_ENTRY("ArchiveEntryActivity"),

	ACTION_ARCHIVE_USER_INFO("ArchiveUserInfoActivity"),

	ACTION_ARCHIVE_REGISTER("ArchiveRegisterActivity"),

	ACTION_ARCHIVE_COMPANY("ArchiveCompanyActivity"),
	
	ACTION_ARCHIVE_RES_NATION("ArchiveResNationActivity"),
	
	ACTION_ARCHIVE_RES_COUNTRY("ArchiveResCountryActivity"),
	
	ACTION_ARCHIVE_RES_PROF("ArchiveResProfActivity"),
	
	/**
	 * This one also gets the archive segment, giving
	 * <package>.archive.PatientTransactAuthActivity.
	 */
	ACTION_PATIENT_TRANSACT_AUTH("PatientTransactAuthActivity"),

	ACTION_ARCHIVE_RES_RELATION("ArchiveResRelationActivity"),

	ACTION_ARCHIVE_RES_PATIENT_TYPE("ArchivePatientTypeActivity");

	/**
	 * Bridge layer path
	 */
	private final static String archivePathSegment = "archive";

	/**
	 * The name of the action
	 */
	private String actionName;

	/**
	 * Constructing action name
	 */
	private ArchiveActionContants(String activityName) {
		this.actionName = new StringBuffer(AppManager.getInstance().getApplication().getPackageName()).append(".")
				.append(archivePathSegment).append(".").append(activityName).toString();
	}

	/**
	 * Get the action name
	 */
	public String val() {
		return this.actionName;
	}
}
