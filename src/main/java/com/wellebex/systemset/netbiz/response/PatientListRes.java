/*
 * Holds one patient entry as thirteen independent private fields: several identifiers, the
 * patient's name, a phone number, two text flags and two numeric codes. Each field is read and
 * written only through its own getter and setter. There is no validation, no default value and no
 * derived value, so every field stays null until a caller sets it.
 */
package com.wellebex.systemset.netbiz.response;

public class PatientListRes {
    private String accessPatId;

    private String cardNo;

    private String documentId;

    private String hosPatCardNo;

    /**
     * isVerify, like psvFlag below, is stored as a String rather than a boolean, so callers
     * compare text values; nothing here limits which values it may hold.
     */
    private String isVerify;

    private String patId;

    /**
     * patIdLong is kept apart from the String patId, and no setter fills one from the other, so a
     * caller that reads both must set both itself.
     */
    private Long patIdLong;

    private String patientName;

    private String phoneNo;

    private String psvFlag;

    /**
     * relation and sex are boxed Integers that stay null until set, so unboxing either into an int
     * without a null check throws NullPointerException.
     */
    private Integer relation;

    private Integer sex;

    private String usId;

    public String getAccessPatId() {
        return accessPatId;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getDocumentId() {
        return documentId;
    }

    public String getHosPatCardNo() {
        return hosPatCardNo;
    }

    public String getIsVerify() {
        return isVerify;
    }

    public String getPatId() {
        return patId;
    }

    public Long getPatIdLong() {
        return patIdLong;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getPsvFlag() {
        return psvFlag;
    }

    public Integer getRelation() {
        return relation;
    }

    public Integer getSex() {
        return sex;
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

    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }

    public void setHosPatCardNo(String hosPatCardNo) {
        this.hosPatCardNo = hosPatCardNo;
    }

    public void setIsVerify(String isVerify) {
        this.isVerify = isVerify;
    }

    public void setPatId(String patId) {
        this.patId = patId;
    }

    public void setPatIdLong(Long patIdLong) {
        this.patIdLong = patIdLong;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setPsvFlag(String psvFlag) {
        this.psvFlag = psvFlag;
    }

    public void setRelation(Integer relation) {
        this.relation = relation;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public void setUsId(String usId) {
        this.usId = usId;
    }
}
