package com.baidu.mapapi.map;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

// Stand-in for the Baidu map SDK (not served): keeps the map's state (centre, zoom, overlays, layers) without
// drawing; a status update moves the centre/zoom and reports the change to the status listener, as a map does.
public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;
    private final List<MarkerOptions> overlays = new ArrayList<>();
    private MapStatus status = new MapStatus(null, 12f);
    private OnMapStatusChangeListener statusListener;
    private MyLocationData locationData;
    private MyLocationConfiguration locationConfiguration;
    private boolean buildingsEnabled, myLocationEnabled, trafficEnabled;
    private int mapType = MAP_TYPE_NORMAL;

    BaiduMap() {
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public void setMapStatus(MapStatusUpdate update) {
        MapStatus from = status;
        status = new MapStatus(update.target != null ? update.target : from.target, update.zoom != null ? update.zoom : from.zoom);
        OnMapStatusChangeListener l = statusListener;
        if (l != null) {
            l.onMapStatusChangeStart(from);
            l.onMapStatusChange(status);
            l.onMapStatusChangeFinish(status);
        }
    }

    /**
     * The update is applied at once, through setMapStatus, so the listener hears start, change and
     * finish in one call; the Baidu SDK animates the change over time.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    // the stand-in draws nothing, so no touch reaches the map
    public void setOnMapTouchListener(OnMapTouchListener listener) {
    }

    public void addOverlay(MarkerOptions options) {
        overlays.add(options);
    }

    public void clear() {
        overlays.clear();
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        locationConfiguration = configuration;
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        setMyLocationConfiguration(configuration);
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isBuildingsEnabled() {
        return buildingsEnabled;
    }

    public void setBuildingsEnabled(boolean enabled) {
        buildingsEnabled = enabled;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int type) {
        mapType = type;
    }
}
