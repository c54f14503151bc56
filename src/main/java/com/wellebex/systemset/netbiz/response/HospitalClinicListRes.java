/*
 * One clinic-area entry as plain getters and setters: the merged department name and its address,
 * both null until set.
 */
package com.wellebex.systemset.netbiz.response;

/**
 * 医院诊区: the department and where it is
 */
public class HospitalClinicListRes {
    private String deptMergeName;
    private String addr;

    public String getDeptMergeName() {
        return deptMergeName;
    }

    public String getAddr() {
        return addr;
    }

    public void setDeptMergeName(String deptMergeName) {
        this.deptMergeName = deptMergeName;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }
}
