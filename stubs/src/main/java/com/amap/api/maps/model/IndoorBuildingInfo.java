// Stand-in for AMap's 3D map SDK (a renderer; the served jar phones its servers): keeps the map state the app sets, draws nothing.
package com.amap.api.maps.model;

public class IndoorBuildingInfo {
    public String poiid;
    public String activeFloorName;
    public int activeFloorIndex;
    public String[] floor_names = new String[0];
    public int[] floor_indexs = new int[0];
}
