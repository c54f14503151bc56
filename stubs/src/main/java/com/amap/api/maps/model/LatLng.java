// Stand-in for AMap's 3D map SDK (a renderer; the served jar phones its servers): keeps the map state the app sets, draws nothing.
package com.amap.api.maps.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
