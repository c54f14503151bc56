/*
 * Groups schedule data for a department page: three separate lists of ScheduleRes, a list of
 * MediLevelRes and a date string. Each setter stores the list reference it is given, not a copy,
 * so later changes to that list show through the getters.
 */
package com.wellebex.systemset.netbiz.response.register;

import java.util.List;

public class DeptschesRes {
    /**
     * Each list stays null until set, so callers that iterate must check for null first.
     */
    private List<ScheduleRes> daytype1Schs;
    private List<ScheduleRes> daytype2Schs;
    private List<ScheduleRes> daytype4Schs;
    private List<MediLevelRes> mediLevels;
    private String nowDateStr;

    public List<ScheduleRes> getDaytype1Schs() {
        return this.daytype1Schs;
    }

    public List<ScheduleRes> getDaytype2Schs() {
        return this.daytype2Schs;
    }

    public List<ScheduleRes> getDaytype4Schs() {
        return this.daytype4Schs;
    }

    public List<MediLevelRes> getMediLevels() {
        return this.mediLevels;
    }

    public String getNowDateStr() {
        return this.nowDateStr;
    }

    public void setDaytype1Schs(List<ScheduleRes> daytype1Schs) {
        this.daytype1Schs = daytype1Schs;
    }

    public void setDaytype2Schs(List<ScheduleRes> daytype2Schs) {
        this.daytype2Schs = daytype2Schs;
    }

    public void setDaytype4Schs(List<ScheduleRes> daytype4Schs) {
        this.daytype4Schs = daytype4Schs;
    }

    public void setMediLevels(List<MediLevelRes> mediLevels) {
        this.mediLevels = mediLevels;
    }

    public void setNowDateStr(String nowDateStr) {
        this.nowDateStr = nowDateStr;
    }
}
