/*
 * Carries one online-consultation department name; it stays null until setDeptName is called.
 */
package com.wellebex.systemset.netbiz.response.inquiry;

/**
 * 在线问诊科室
 */
public class OnlineDeptlistRes {
    private String deptName;

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }
}
