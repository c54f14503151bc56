/*
 * Holds one area-level entry with its code, its name and its child RecvStreetRes entries, forming
 * the level between RecvCityRes and RecvStreetRes in a four-level address tree.
 */
package com.wellebex.systemset.netbiz.response.address;

import java.util.List;

public class RecvAreaRes {

    /**
     * Sample: {"areaCode":"","areaName":"","streets":[{"streetCode":"","streetName":""}]}
     */

    private String areaCode;
    private String areaName;
    /**
     * streets stays null until set, so callers must check for null before iterating it.
     */
    private List<RecvStreetRes> streets;

    public String getAreaCode() {
        return areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public List<RecvStreetRes> getStreets() {
        return streets;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setStreets(List<RecvStreetRes> streets) {
        this.streets = streets;
    }

}
