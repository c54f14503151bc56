/*
 * Camera listener that rotates the owner's compass view on every camera change; nothing happens
 * when the move finishes.
 */
package com.evvavio.views;

import android.annotation.SuppressLint;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;

/**
 * 旋转指南针
 *
 */
class CompassRotationListener implements AMap.OnCameraChangeListener {

    final IndoorMapFragment owner;

    CompassRotationListener(IndoorMapFragment owner) {
        this.owner = owner;
    }

    @SuppressLint("NewApi")
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Negated so the view turns opposite to the map: a bearing of 30 gives a rotation of -30.
        owner.compassView.setRotation(-cameraPosition.bearing);
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
    }
}
