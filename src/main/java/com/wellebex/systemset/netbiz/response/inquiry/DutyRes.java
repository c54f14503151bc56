/*
 * Pairs a position string with a duty name; the constructor sets both and the setters can replace
 * either one.
 */
package com.wellebex.systemset.netbiz.response.inquiry;

public class DutyRes {

    /**
     * Because this constructor is declared, Java supplies no no-arg constructor, so every instance
     * starts with both values.
     */
    public DutyRes(String pos, String dutyName) {
        this.pos = pos;
        this.dutyName = dutyName;
    }

    private String pos;

    private String dutyName;

    public String getDutyName() {
        return dutyName;
    }

    public String getPos() {
        return pos;
    }

    public void setDutyName(String dutyName) {
        this.dutyName = dutyName;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }
}
