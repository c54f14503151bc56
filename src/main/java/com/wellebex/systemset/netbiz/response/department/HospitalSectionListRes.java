/*
 * One hospital department list entry: a boxed Long id and a name, each with a getter and setter;
 * an unset id reads as null rather than zero.
 */
package com.wellebex.systemset.netbiz.response.department;

/**
 * 医院科室列表项
 */
public class HospitalSectionListRes {

    private Long sectId;

    private String sectName;

    public Long getSectId() {
        return sectId;
    }

    public void setSectId(Long sectId) {
        this.sectId = sectId;
    }

    public String getSectName() {
        return sectName;
    }

    public void setSectName(String sectName) {
        this.sectName = sectName;
    }
}
