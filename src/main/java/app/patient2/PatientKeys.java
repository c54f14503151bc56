/*
 * Holds string key names for patient phone, account id, name and ID card, plus other ids and
 * question fields. Four values match the patient keys in ReportKeys.
 */
package app.patient2;

public class PatientKeys {

    public static final String PATIENT_PHONE    = "patientPhone";
    public static final String PATIENT_ACC_ID   = "patientAccId";
    public static final String PATIENT_NAME     = "patientName";
    public static final String PATIENT_ID_CARD  = "patientIDCard";

    public static final String US_ID            = "usId";
    public static final String PATT_ID          = "pattId";
    public static final String QUE_RING_TYPE    = "queRingType";
    public static final String QUE_TITLE        = "queTitle";
    public static final String QUE_CONTENT      = "queContent";
    public static final String PS_TEMP_ID       = "psTempId";

}
