/*
 * Holds one entry of a no-show list: department, doctor, expected date and a description, all as
 * Strings that start null. It implements Serializable, and expectDate is kept as text with no date
 * parsing.
 */
package com.wellebex.systemset.netbiz.response.register;

import java.io.Serializable;

public class NoShowListRes implements Serializable {
    private String deptName;
    private String docName;
    private String expectDate;
    private String noShowDesc;

    public String getDeptName() {
        return this.deptName;
    }

    public String getDocName() {
        return this.docName;
    }

    public String getExpectDate() {
        return this.expectDate;
    }

    public String getNoShowDesc() {
        return this.noShowDesc;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public void setExpectDate(String expectDate) {
        this.expectDate = expectDate;
    }

    /**
     * Stores the description as given; null is accepted.
     */
    public void setNoShowDesc(String noShowDesc) {
        this.noShowDesc = noShowDesc;
    }
}
