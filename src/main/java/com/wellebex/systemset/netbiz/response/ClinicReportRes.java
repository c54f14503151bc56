/*
 * Wraps the clinic check-in response: a count of appointments inside the check-in period, four
 * coordinates for the east and west sides of the appointment location, and the list of
 * ClinicReportItemRes entries. Properties use boxed types, so each one can be null when it was not
 * set.
 */
package com.wellebex.systemset.netbiz.response;

import java.util.List;

public class ClinicReportRes {

    /**
     * 报到时间段以内的报到预约总条数
     */
    private Integer appReportNum;

    /**
     * 预约地点坐标，东侧纬度
     */
    private Double latitudeEast;

    /**
     * 预约地点坐标，西侧纬度
     */
    private Double latitudeWest;

    /**
     * 预约地点坐标，东侧经度
     */
    private Double longitudeEast;

    /**
     * 预约地点坐标，西侧经度
     */
    private Double longitudeWest;

    /**
     * 门诊报到项目列表
     */
    private List<ClinicReportItemRes> cReportList;

    /**
     * This is an Integer, not an int, and unboxing a null into an int throws NullPointerException,
     * so check it before doing arithmetic. The count is stored separately and is not computed from
     * the list size here.
     */
    public Integer getAppReportNum() {
        return appReportNum;
    }

    /**
     * The four coordinates are independent Doubles. Nothing here checks that east and west values
     * are ordered or that they fall within valid latitude and longitude ranges.
     */
    public Double getLatitudeEast() {
        return latitudeEast;
    }

    public Double getLatitudeWest() {
        return latitudeWest;
    }

    public Double getLongitudeEast() {
        return longitudeEast;
    }

    public Double getLongitudeWest() {
        return longitudeWest;
    }

    /**
     * Returns the stored list reference itself, so changes made through it alter this object's
     * list. The lower-case c after get follows the field name cReportList.
     */
    public List<ClinicReportItemRes> getcReportList() {
        return cReportList;
    }

    public void setAppReportNum(Integer appReportNum) {
        this.appReportNum = appReportNum;
    }

    public void setLatitudeEast(Double latitudeEast) {
        this.latitudeEast = latitudeEast;
    }

    public void setLatitudeWest(Double latitudeWest) {
        this.latitudeWest = latitudeWest;
    }

    public void setLongitudeEast(Double longitudeEast) {
        this.longitudeEast = longitudeEast;
    }

    public void setLongitudeWest(Double longitudeWest) {
        this.longitudeWest = longitudeWest;
    }

    public void setcReportList(List<ClinicReportItemRes> cReportList) {
        this.cReportList = cReportList;
    }
}
