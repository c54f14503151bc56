/*
 * Holds the result of checking one patient: record id, ID card number, hospital record card
 * number, name, phone number and user identifier. All are Strings with getters and setters that
 * store and return values unchanged.
 */
package com.wellebex.systemset.netbiz.response;

public class PatientCheckRes {

    /**
     * 就诊人ID
     */
    private String accessPatId;

    /**
     * 身份证号
     */
    private String cardNo;

    /**
     * 医院记录卡号
     */
    private String patId;

    /**
     * 姓名
     */
    private String patientName;

    /**
     * 手机号
     */
    private String phoneNo;

    /**
     * 用户标识
     */
    private String usId;

    public String getAccessPatId() {
        return accessPatId;
    }

    public String getCardNo() {
        return cardNo;
    }

    /**
     * patId and accessPatId are separate fields, and neither is derived from the other, so a
     * caller must read the one it needs.
     */
    public String getPatId() {
        return patId;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getUsId() {
        return usId;
    }

    public void setAccessPatId(String accessPatId) {
        this.accessPatId = accessPatId;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setPatId(String patId) {
        this.patId = patId;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setUsId(String usId) {
        this.usId = usId;
    }
}
