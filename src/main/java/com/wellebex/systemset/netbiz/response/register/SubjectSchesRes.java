/*
 * Holds three lists of DoctorSchesRes, one per daytype field (1, 2 and 4), with plain getters and
 * setters. Each field stays null until its setter runs, so callers should check for null before
 * iterating.
 */
package com.wellebex.systemset.netbiz.response.register;

import java.util.List;

public class SubjectSchesRes {
    private List<DoctorSchesRes> daytype1Schs;
    private List<DoctorSchesRes> daytype2Schs;
    private List<DoctorSchesRes> daytype4Schs;

    public List<DoctorSchesRes> getDaytype1Schs() { return this.daytype1Schs; }

    public List<DoctorSchesRes> getDaytype2Schs() { return this.daytype2Schs; }

    public List<DoctorSchesRes> getDaytype4Schs() { return this.daytype4Schs; }

    public void setDaytype1Schs(List<DoctorSchesRes> daytype1Schs) {
        this.daytype1Schs = daytype1Schs;
    }

    public void setDaytype2Schs(List<DoctorSchesRes> daytype2Schs) {
        this.daytype2Schs = daytype2Schs;
    }

    public void setDaytype4Schs(List<DoctorSchesRes> daytype4Schs) {
        this.daytype4Schs = daytype4Schs;
    }
}
