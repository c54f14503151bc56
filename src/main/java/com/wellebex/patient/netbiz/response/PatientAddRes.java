/*
 * Plain bean for the add-patient answer. It holds patient id, name, card number, phone number and
 * addType as nullable Strings, with a getter and setter for each and no logic of its own.
 */
package com.wellebex.patient.netbiz.response;

/**
 * Answer to adding a patient; addType tells the next step.
 */
public class PatientAddRes {
    private String patId;
    private String patientName;
    private String cardNo;
    private String phoneNo;
    /**
     * Stored as a String and never interpreted here, so any comparison of its values happens in
     * the code that reads it.
     */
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

    public void setPatId(String patId) {
        this.patId = patId;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setAddType(String addType) {
        this.addType = addType;
    }
}
