package com.baidu.mapapi.search.poi;

// Stand-in for the Baidu search SDK (not served): a place search request (the stand-in search finds none).
public class PoiCitySearchOption {
    public PoiCitySearchOption city(String city) {
        return this;
    }

    public PoiCitySearchOption keyword(String keyword) {
        return this;
    }

    public PoiCitySearchOption pageCapacity(int capacity) {
        return this;
    }

    public PoiCitySearchOption pageNum(int num) {
        return this;
    }
}
