package com.baidu.mapapi.search.district;

// Stand-in for the Baidu search SDK (not served): receives the district search's answer.
public interface OnGetDistrictSearchResultListener {
    void onGetDistrictResult(DistrictResult result);
}
