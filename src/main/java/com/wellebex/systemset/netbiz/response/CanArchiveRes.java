/*
 * Carries the result of a check on one patient record: identifiers (record id, card number and
 * type, hospital card number, medical record number), basic demographics, and an errorMsg text.
 * All eleven properties are Strings in private fields with pass-through getters and setters, so no
 * value is parsed or validated here.
 */
package com.wellebex.systemset.netbiz.response;

public class CanArchiveRes {

    /**
     * accessPatId
     */
    private String accessPatId;

    /**
     * 年龄
     */
    private String age;

    /**
     * 出生年月
     */
    private String birthDate;

    /**
     * 身份证号码
     */
    private String cardNo;

    /**
     * 证件类型
     */
    private String cardType;

    /**
     * errorMsg
     */
    private String errorMsg;

    /**
     * 医院卡号
     */
    private String hosPatCardNo;

    /**
     * 病历号码
     */
    private String medicalNo;

    /**
     * 病人类别
     */
    private String patType;

    /**
     * 性别
     */
    private String sex;

    /**
     * 性别名称
     */
    private String sexName;

    public String getAccessPatId() {
        return accessPatId;
    }

    /**
     * Age and birthDate are separate strings, and age is not computed from birthDate here. The two
     * can therefore disagree if they are set independently.
     */
    public String getAge() {
        return age;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCardType() {
        return cardType;
    }

    /**
     * errorMsg is an ordinary property like the rest, and the class sets no flag when it is
     * present. A caller has to test it for null or empty itself.
     */
    public String getErrorMsg() {
        return errorMsg;
    }

    public String getHosPatCardNo() {
        return hosPatCardNo;
    }

    public String getMedicalNo() {
        return medicalNo;
    }

    public String getPatType() {
        return patType;
    }

    /**
     * sex holds the value as set, and sexName is a separate display text; neither is derived from
     * the other.
     */
    public String getSex() {
        return sex;
    }

    public String getSexName() {
        return sexName;
    }

    public void setAccessPatId(String accessPatId) {
        this.accessPatId = accessPatId;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setHosPatCardNo(String hosPatCardNo) {
        this.hosPatCardNo = hosPatCardNo;
    }

    public void setMedicalNo(String medicalNo) {
        this.medicalNo = medicalNo;
    }

    public void setPatType(String patType) {
        this.patType = patType;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSexName(String sexName) {
        this.sexName = sexName;
    }
}
