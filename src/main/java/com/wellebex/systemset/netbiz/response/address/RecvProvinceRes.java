/*
 * Forms the top level of the four-level address tree: a province holds its code, its name and its
 * cities, each city holds its areas, and each area holds its streets.
 */
package com.wellebex.systemset.netbiz.response.address;

import java.util.List;

public class RecvProvinceRes {

    /**
     * Sample: {"provinceCode":"","provinceName":"","cities":[{"cityCode":"","cityName":"","areas":[{"areaCode":"","areaName":"","streets":[{"streetCode":"","streetName":""}]}]}]}
     */

    private String provinceCode;
    private String provinceName;
    /**
     * cities stays null until set, so callers must check for null before walking down to areas and
     * streets.
     */
    private List<RecvCityRes> cities;

    public List<RecvCityRes> getCities() {
        return cities;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setCities(List<RecvCityRes> cities) {
        this.cities = cities;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }


}
