// Stand-in for AMap's 3D map SDK (a renderer; the served jar phones its servers): keeps the map state the app sets, draws nothing.
package com.amap.api.maps.model;

import java.util.List;

public class Polyline {
    private final List<Polyline> owner;
    private final List<LatLng> points;
    private float transparency;
    private float zIndex;
    private boolean visible = true;

    public Polyline(List<Polyline> owner, PolylineOptions options) {
        this.owner = owner;
        points = options.points;
        transparency = options.transparency;
        zIndex = options.zIndex;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void setTransparency(float transparency) {
        this.transparency = transparency;
    }

    public float getTransparency() {
        return transparency;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void remove() {
        owner.remove(this);
    }
}
