package com.wellebex.patient.netbiz.response;

/**
 * Answer to adding a patient; addType tells the next step.
 */
public class PatientAddRes {
    private String patId;
    private String patientName;
    private String cardNo;
    private String phoneNo;
    private String addType;

    public String getPatId() {
        return patId;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getAddType() {
        return addType;
    }
}
