// Stand-in for AMap's navigation SDK (the served release has another listener): one calculated path.
package com.amap.api.navi.model;

public class AMapNaviPath {
    private int allLength;
    private int allTime;
    private String labels;

    public int getAllLength() {
        return allLength;
    }

    public int getAllTime() {
        return allTime;
    }

    public String getLabels() {
        return labels;
    }
}
