/*
 * Click listener that sets the owner's map bearing to 360 degrees, the same heading as 0 or north,
 * moving the camera at once without animation.
 */
package com.evvavio.views;

import android.view.View;

import com.amap.api.maps.CameraUpdateFactory;

/**
 * 重置指南针方向
 *
 */
class CompassResetClickListener implements View.OnClickListener {

    final IndoorMapFragment owner;

    CompassResetClickListener(IndoorMapFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        CameraUpdateFactory cameraUpdateFactory = new CameraUpdateFactory();
        // 地图旋转到正北向
        owner.aMap.moveCamera(CameraUpdateFactory.changeBearing(360));
    }
}
