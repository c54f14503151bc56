/*
 * Describes one SpecilDept section: its id, name and summary as Strings, plus a list of
 * SpecilDeptDoctorRes. The doctors list is stored by reference, so changes to it after setDoctors
 * show through getDoctors.
 */
package com.wellebex.systemset.netbiz.response.register;

import java.util.List;

public class SpecilDeptMainRes {
    private List<SpecilDeptDoctorRes> doctors;
    /**
     * sectId is a String here, while DoctorSchesRes holds sectId as a Long.
     */
    private String sectId;
    private String sectName;
    private String sectSummary;

    public List<SpecilDeptDoctorRes> getDoctors() {
        return this.doctors;
    }

    public String getSectId() {
        return this.sectId;
    }

    public String getSectName() {
        return this.sectName;
    }

    public String getSectSummary() {
        return this.sectSummary;
    }

    public void setDoctors(List<SpecilDeptDoctorRes> doctors) {
        this.doctors = doctors;
    }

    public void setSectId(String sectId) {
        this.sectId = sectId;
    }

    public void setSectName(String sectName) {
        this.sectName = sectName;
    }

    public void setSectSummary(String sectSummary) {
        this.sectSummary = sectSummary;
    }
}
