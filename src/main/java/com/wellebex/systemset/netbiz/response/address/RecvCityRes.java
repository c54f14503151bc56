/*
 * Holds one city with its code, its name and its RecvAreaRes children; each area in turn holds its
 * streets, as the sample shape shows.
 */
package com.wellebex.systemset.netbiz.response.address;

import java.util.List;

public class RecvCityRes {

    /**
     * Sample: {"cityCode":"","cityName":"","areas":[{"areaCode":"","areaName":"","streets":[{"streetCode":"","streetName":""}]}]}
     */

    private String cityCode;
    private String cityName;
    /**
     * areas stays null until set, so a city with no area data and one whose areas were never
     * filled look alike.
     */
    private List<RecvAreaRes> areas;

    public List<RecvAreaRes> getAreas() {
        return areas;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setAreas(List<RecvAreaRes> areas) {
        this.areas = areas;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

}
