/*
 * Lists action strings for patient management, card binding, transaction and QR code patient
 * screens, each formed as <package>.patient.<activity>. The constructor builds the string once per
 * constant when the enum class first loads, and val() hands back that stored value, so callers get
 * the exact same string every time.
 */
package com.wellebex.bridge.constants;

import com.wellebex.core.app.AppManager;

public enum PatientActionConstants {

	ACTION_PATIENT_LIST("PatientListActivity"),

	ACTION_PATIENT_ADD("PatientAddActivity"),

	ACTION_PATIENT_RELATION("PatientRelationActiviy"),

	ACTION_PATIENT_CARD_ADD("PatientCardAddActivity"),

	ACTION_PATIENT_CARD_AUTH("PatientCardAuthActivity"),

	ACTION_PATIENT_DETAIL("PatientDetailActivity"),

	ACTION_PATIENT_CONFIRM("PatientConfirmActivity"),

	ACTION_PATIENT_TRANSACT_EXPLAIN("PatientTransactExplainActivity"),

	ACTION_PATIENT_TRANSACT_SUC("PatientTransactSucActivity"),

	ACTION_PATIENT_TRANSACT_INFOONLINE("PatientInfoOnlineActivity"),

	ACTION_PATIENT_QRCODE_PATLIST("QrcodePatientListActivity"),

	ACTION_PATIENT_QRCODE_PATCHOOSE("QrcodePatientChooseActivity"),
	
	ACTION_PATIENT_TRANSACTCHOOSE_PATCHOOSE("PatientTransactChooseActivity"),
	
	ACTION_PATIENT_MANAGER("PatientManagerActivity");

	/**
	 * Bridge layer path
	 */
	private final static String patientPathSegment = "patient";

	/**
	 * The name of the action
	 */
	private String actionName;

	/**
	 * Constructing action name
	 */
	private PatientActionConstants(String activityName) {
		// AppManager must already hold the application when this enum is first touched, since
		// every constant is built during static initialization.
		this.actionName = new StringBuffer(AppManager.getInstance().getApplication().getPackageName()).append(".")
				.append(patientPathSegment).append(".").append(activityName).toString();
	}

	/**
	 * Get the action name
	 */
	public String val() {
		// For ACTION_PATIENT_MANAGER this is <package>.patient.PatientManagerActivity.
		return this.actionName;
	}
}
