/*
 * Click listener that zooms the owner's map out by one level, moving the camera at once without
 * animation.
 */
package com.evvavio.views;

import android.view.View;

import com.amap.api.maps.CameraUpdateFactory;

/**
 * 缩小地图
 *
 */
class ZoomOutClickListener implements View.OnClickListener {

    final IndoorMapFragment owner;

    ZoomOutClickListener(IndoorMapFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.aMap.moveCamera(CameraUpdateFactory.zoomOut());
    }
}
