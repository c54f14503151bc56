package com.baidu.mapapi.search.district;

// Stand-in for the Baidu search SDK (not served): the district to look up (the stand-in search finds none).
public class DistrictSearchOption {
    public DistrictSearchOption cityName(String city) {
        return this;
    }

    public DistrictSearchOption districtName(String district) {
        return this;
    }
}
