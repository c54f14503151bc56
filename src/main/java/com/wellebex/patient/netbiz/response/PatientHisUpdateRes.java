/*
 * Plain holder of seven text values for one patient, with no logic of its own: each field is read
 * and written only through its matching getter and setter, and any field not set stays null.
 */
package com.wellebex.patient.netbiz.response;

/**
 * Patient data refreshed from the hospital system.
 */
public class PatientHisUpdateRes {
    private String patientName;
    private String cardNo;
    private String phoneNo;
    private String accessPatId;
    private String hosPatCardNo;
    /**
     * Kept as text rather than a boolean, so the value is held exactly as it was set, and is null
     * when never set.
     */
    private String psvFlag;
    /**
     * Also text rather than a boolean; callers must compare the string themselves, and null means
     * it was never set.
     */
    private String isDelete;

    public String getPatientName() {
        return patientName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getAccessPatId() {
        return accessPatId;
    }

    public String getHosPatCardNo() {
        return hosPatCardNo;
    }

    public String getPsvFlag() {
        return psvFlag;
    }

    public String getIsDelete() {
        return isDelete;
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

    public void setAccessPatId(String accessPatId) {
        this.accessPatId = accessPatId;
    }

    public void setHosPatCardNo(String hosPatCardNo) {
        this.hosPatCardNo = hosPatCardNo;
    }

    public void setPsvFlag(String psvFlag) {
        this.psvFlag = psvFlag;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }
}
