/*
 * Keeps the compass image turned against the map. Every camera change sets the compass rotation to
 * the negated bearing, so a bearing of 30 degrees turns it -30 degrees. The finish callback does
 * nothing.
 */
package com.evvavio.views.component;

import android.annotation.SuppressLint;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;

class MapCameraRotationListener implements AMap.OnCameraChangeListener {
    final DXMapView mapView;

    MapCameraRotationListener(DXMapView mapView) {
        this.mapView = mapView;
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onCameraChange(CameraPosition position) {
        this.mapView.compassView.setRotation(-position.bearing);
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }


}
