/*
 * Holds string key names for report, registration and patient fields, plus "1" and "0" as yes/no
 * flag values. The four patient keys equal those in PatientKeys.
 */
package app.report2;

/**
 * 报告KEY类
 */
public class ReportKeys {

    public static final String REPORT_TYPE = "reportType";
    public static final String REG_ID = "regId";
    public static final String REG_TYPE = "regType";
    public static final String PAT_ID = "patId";
    public static final String PATIENT_ACC_ID = "patientAccId";
    public static final String PATIENT_NAME = "patientName";
    public static final String PATIENT_PHONE = "patientPhone";
    public static final String PATIENT_ID_CARD = "patientIDCard";

    public static final String FLAG_YES = "1";
    public static final String FLAG_NO = "0";

}
