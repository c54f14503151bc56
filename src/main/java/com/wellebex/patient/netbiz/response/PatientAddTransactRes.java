/*
 * Plain bean with the same id, name, card and phone fields as the ordinary add answer, but a sex
 * field in place of addType. Each field has a getter and setter, and the class has no logic.
 */
package com.wellebex.patient.netbiz.response;

/**
 * Answer to adding a patient through delegated handling.
 */
public class PatientAddTransactRes {
    private String patId;
    private String patientName;
    private String cardNo;
    private String phoneNo;
    /**
     * A boxed Integer, so it is null when the answer leaves it out, and unboxing it without a
     * check would throw.
     */
    private Integer sex;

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

    public Integer getSex() {
        return sex;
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

    public void setSex(Integer sex) {
        this.sex = sex;
    }
}
