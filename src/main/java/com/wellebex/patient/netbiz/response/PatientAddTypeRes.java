/*
 * Plain holder with no logic: each of its three fields is set and read only through its own setter
 * and getter, and stays null until its setter is called.
 */
package com.wellebex.patient.netbiz.response;

/**
 * Answer to asking how a patient is to be added.
 */
public class PatientAddTypeRes {
    private String addType;
    private String medicalInsurance;
    /**
     * Boxed, so an unset sex reads back as null, not 0.
     */
    private Integer sex;

    public String getAddType() {
        return addType;
    }

    public String getMedicalInsurance() {
        return medicalInsurance;
    }

    public Integer getSex() {
        return sex;
    }

    public void setAddType(String addType) {
        this.addType = addType;
    }

    public void setMedicalInsurance(String medicalInsurance) {
        this.medicalInsurance = medicalInsurance;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }
}
