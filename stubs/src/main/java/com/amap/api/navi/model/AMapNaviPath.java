// Stand-in for AMap's navigation SDK (the served release has another listener): one calculated path.
package com.amap.api.navi.model;

import java.util.ArrayList;
import java.util.List;

public class AMapNaviPath {
    private int allLength;
    private int allTime;
    private String labels;
    private final List<NaviLatLng> coordList = new ArrayList<>();

    public int getAllLength() {
        return allLength;
    }

    public int getAllTime() {
        return allTime;
    }

    public List<NaviLatLng> getCoordList() {
        return coordList;
    }

    public String getLabels() {
        return labels;
    }
}
