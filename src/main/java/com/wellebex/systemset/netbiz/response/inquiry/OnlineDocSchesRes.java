/*
 * Groups schedule entries into three separate lists for day types 1, 2 and 4, plus a string for
 * the current date. Each list is stored and returned by reference, without copying.
 */
package com.wellebex.systemset.netbiz.response.inquiry;

import java.util.List;

public class OnlineDocSchesRes {
    //图文
    private List<OnlineScheduleRes> daytype1Schs;

    //电话
    private List<OnlineScheduleRes> daytype2Schs;

    //视频
    private List<OnlineScheduleRes> daytype4Schs;

    //当前时间
    private String nowDateStr;

    public List<OnlineScheduleRes> getDaytype1Schs() {
        return daytype1Schs;
    }

    public List<OnlineScheduleRes> getDaytype2Schs() {
        return daytype2Schs;
    }

    public List<OnlineScheduleRes> getDaytype4Schs() {
        return daytype4Schs;
    }

    public String getNowDateStr() {
        return nowDateStr;
    }

    public void setDaytype1Schs(List<OnlineScheduleRes> daytype1Schs) {
        this.daytype1Schs = daytype1Schs;
    }

    public void setDaytype2Schs(List<OnlineScheduleRes> daytype2Schs) {
        this.daytype2Schs = daytype2Schs;
    }

    public void setDaytype4Schs(List<OnlineScheduleRes> daytype4Schs) {
        this.daytype4Schs = daytype4Schs;
    }

    /**
     * The date string is stored as given, with no format check or parsing here.
     */
    public void setNowDateStr(String nowDateStr) {
        this.nowDateStr = nowDateStr;
    }
}
