/*
 * Data holder for one patient card entry. Unlike the add and detail responses, it also carries a
 * card name and keeps the card type as a String, so callers compare that type as text. All fields
 * are Strings moved through unchecked getter/setter pairs with no defaults, so any field can be
 * null.
 */
package com.wellebex.patient.netbiz.response;

/**
 * 卡类的请求功能。
 */
public class PatientCardListRes {
    private String patId;
    private String hosId;
    /**
     * Stored as a String, while PatientCardAddRes and PatientDetailRes store the card type as an
     * Integer.
     */
    private String hosPatCardType;
    private String hosPatCardNo;
    private String isVerify;
    /**
     * Present only in this class among these response types.
     */
    private String cardName;
    /**
     * Spelled the same way in PatientCardAddRes, so matching accessors line up across the two
     * classes.
     */
    private String defaulttCardFlag;
    private String accessPatId;
    private String psvFlag;

    public String getAccessPatId() {
        return accessPatId;
    }

    public String getCardName() {
        return cardName;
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

    public String getHosPatCardType() {
        return hosPatCardType;
    }

    public String getIsVerify() {
        return isVerify;
    }

    public String getPatId() {
        return patId;
    }

    public String getPsvFlag() {
        return psvFlag;
    }

    public void setAccessPatId(String accessPatId) {
        this.accessPatId = accessPatId;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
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

    public void setHosPatCardType(String hosPatCardType) {
        this.hosPatCardType = hosPatCardType;
    }

    public void setIsVerify(String isVerify) {
        this.isVerify = isVerify;
    }

    public void setPatId(String patId) {
        this.patId = patId;
    }

    public void setPsvFlag(String psvFlag) {
        this.psvFlag = psvFlag;
    }

}
