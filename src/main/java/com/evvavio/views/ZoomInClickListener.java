/*
 * Click listener that zooms the owner's map in by one level, moving the camera at once without
 * animation.
 */
package com.evvavio.views;

import android.view.View;

import com.amap.api.maps.CameraUpdateFactory;

/**
 * 放大地图
 *
 */
class ZoomInClickListener implements View.OnClickListener {

    final IndoorMapFragment owner;

    ZoomInClickListener(IndoorMapFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.aMap.moveCamera(CameraUpdateFactory.zoomIn());
    }
}
