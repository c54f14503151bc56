package com.baidu.mapapi.search.geocode;

// Stand-in for the Baidu search SDK (not served): an address to geocode (the stand-in geocoder finds none).
public class GeoCodeOption {
    public GeoCodeOption city(String city) {
        return this;
    }

    public GeoCodeOption address(String address) {
        return this;
    }
}
