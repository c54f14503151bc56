package com.wellebex.medclientengine.app;

/** Paths on the hospital's server of the engine's posts (MedClient.AddPostTask), and their task keys. */
public class MedConfig {
	/** The patient's registrations: post {"patiId"}, answer {"data": [records]}. */
	public static final String DOCTOR_REGISTEDRECORD_LIST_NEW = "/reg/v11/listPatRegs";
	public static final String GET_DELLIST_KEY = "GET_DELLIST";
	/** Deletes a cancelled registration: post {phoneNo, PatientId, Reg_Id, cardNo}, answer {"result": true|false}. */
	public static final String DEL_APPOINTMENT_LIST = "/reg/v11/deleteReg";
	/** The banners of a screen. */
	public static final String BANNER_URL_CODE = "/banner/v11/listBanners";
}
