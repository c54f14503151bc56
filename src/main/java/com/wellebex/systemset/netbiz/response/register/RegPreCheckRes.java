/*
 * Carries a registration pre-check outcome as a message string and an Integer mesageType code,
 * both null until set.
 */
package com.wellebex.systemset.netbiz.response.register;

public class RegPreCheckRes {
    private String mesage;
    private Integer mesageType;

    public String getMesage() {
        return this.mesage;
    }

    public Integer getMesageType() {
        return this.mesageType;
    }

    public void setMesage(String mesage) {
        this.mesage = mesage;
    }

    public void setMesageType(Integer mesageType) {
        this.mesageType = mesageType;
    }
}
