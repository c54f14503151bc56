package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

// Stand-in for the Baidu search SDK (not served): a reverse-geocoding answer; the stand-in's answers hold the
// asked point alone (no address, region names, nearby places or regions).
public class ReverseGeoCodeResult extends SearchResult {
    private final LatLng location;

    ReverseGeoCodeResult(ERRORNO error, LatLng location) {
        super(error);
        this.location = location;
    }

    public static class AddressComponent {
        public String province, city, district;
    }

    public static class PoiRegionsInfo {
        public String regionName;
    }

    public LatLng getLocation() {
        return location;
    }

    public String getAddress() {
        return null;
    }

    public AddressComponent getAddressDetail() {
        return null;
    }

    public List<PoiInfo> getPoiList() {
        return null;
    }

    public List<PoiRegionsInfo> getPoiRegionsInfoList() {
        return null;
    }
}
