/*
 * Data holder pairing a hospital id, phone number and patient id, set and read through unchecked
 * getter/setter pairs.
 */
package com.wellebex.patient.netbiz.response;

/**
 * 就诊人相关请求功能
 */
public class PatientCardAuthRes {
    // 医院ID
    private String hosId;
    // 手机号
    private String phoneNo;
    // 就诊人ID
    private String patId;

    public String getHosId() {
        return hosId;
    }

    public String getPatId() {
        return patId;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setHosId(String hosId) {
        this.hosId = hosId;
    }

    public void setPatId(String patId) {
        this.patId = patId;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

}
