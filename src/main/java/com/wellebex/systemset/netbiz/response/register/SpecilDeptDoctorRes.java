/*
 * Holds one doctor shown under a SpecilDeptMainRes: department name, docId, head photo, name and
 * titleShown, all Strings that start null and are stored and returned as given.
 */
package com.wellebex.systemset.netbiz.response.register;

public class SpecilDeptDoctorRes {
    private String deptName;
    private String docId;
    private String headPhoto;
    private String name;
    /**
     * Named titleShown here, unlike titleShow in ScheduleRes, so bean-based mapping treats them as
     * different properties.
     */
    private String titleShown;

    public String getDeptName() {
        return this.deptName;
    }

    public String getDocId() {
        return this.docId;
    }

    public String getHeadPhoto() {
        return this.headPhoto;
    }

    public String getName() {
        return this.name;
    }

    public String getTitleShown() {
        return this.titleShown;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public void setHeadPhoto(String headPhoto) {
        this.headPhoto = headPhoto;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTitleShown(String titleShown) {
        this.titleShown = titleShown;
    }
}
