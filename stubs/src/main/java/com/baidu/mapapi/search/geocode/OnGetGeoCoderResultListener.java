package com.baidu.mapapi.search.geocode;

// Stand-in for the Baidu search SDK (not served): receives the geocoder's answers.
public interface OnGetGeoCoderResultListener {
    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
