/*
 * Camera listener for SelectPointFragment: each time the camera stops, it stores the map center as
 * the owner's currentPoint and, unless itemSelected is set, calls reverseGeocode and bounceMarker.
 */
package com.evvavio.views;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

/**
 * 地图中心Marker动画效果
 *
 */
class CameraIdleListener implements AMap.OnCameraChangeListener {

    final SelectPointFragment owner;

    CameraIdleListener(SelectPointFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPos) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPostion) {
        // 当地图停止移动时更新当前中心点
        LatLng target = cameraPostion.target;
        owner.currentPoint = new LatLonPoint(target.latitude, target.longitude);
        if (!owner.itemSelected) {
            owner.reverseGeocode();
            owner.bounceMarker();
        }
        // Cleared after every stop, so a set flag skips those two calls for one stop only.
        owner.itemSelected = false;
    }
}
