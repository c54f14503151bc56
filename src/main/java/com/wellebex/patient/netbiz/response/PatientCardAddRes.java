/*
 * Plain data holder for the response to adding a patient card: hospital and patient ids, access
 * id, card type and number, default-card, psv and verify flags, and phone number. Values move only
 * through getter/setter pairs with no checks, and every flag is a String. The card type is an
 * Integer here.
 */
package com.wellebex.patient.netbiz.response;

/**
 * 就诊人相关请求功能
 */
public class PatientCardAddRes {

    // 医院ID
    private String hosId;

    // 就诊人ID
    private String patId;

    // 访问患者ID
    private String accessPatId;
    //证件类型
    private Integer hosPatCardType;
    //证件号
    private String hosPatCardNo;

    /**
     * Exposed through getDefaulttCardFlag and setDefaulttCardFlag, spelled the same way.
     */
    private String defaulttCardFlag;

    // 是否需要安全校验
    private String psvFlag;

    // 是否需要核验
    private String IsVerify;

    private String phoneNo;

    public String getAccessPatId() {
        return accessPatId;
    }

    public String getDefaulttCardFlag() {
        return defaulttCardFlag;
    }

    public String getHosId() {
        return hosId;
    }

    public String getHosPatCardNo() {
        return hosPatCardNo;
    }

    public Integer getHosPatCardType() {
        return hosPatCardType;
    }

    public String getIsVerify() {
        return IsVerify;
    }

    public String getPatId() {
        return patId;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getPsvFlag() {
        return psvFlag;
    }

    public void setAccessPatId(String accessPatId) {
        this.accessPatId = accessPatId;
    }

    public void setDefaulttCardFlag(String defaulttCardFlag) {
        this.defaulttCardFlag = defaulttCardFlag;
    }

    public void setHosId(String hosId) {
        this.hosId = hosId;
    }

    public void setHosPatCardNo(String hosPatCardNo) {
        this.hosPatCardNo = hosPatCardNo;
    }

    public void setHosPatCardType(Integer hosPatCardType) {
        this.hosPatCardType = hosPatCardType;
    }

    /**
     * No "this." is needed because the field IsVerify and the parameter isVerify differ in case.
     */
    public void setIsVerify(String isVerify) {
        IsVerify = isVerify;
    }

    public void setPatId(String patId) {
        this.patId = patId;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setPsvFlag(String psvFlag) {
        this.psvFlag = psvFlag;
    }

}
