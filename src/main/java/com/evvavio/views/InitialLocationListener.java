/*
 * Map-loaded listener for SelectPointFragment that centers the camera on lookAtTarget, or failing
 * that on the last location fix, and saves that point as currentPoint. It tells the host when
 * neither exists and adds the center marker in every case.
 */
package com.evvavio.views;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.soldalix.IndoorLocationManager;
import com.soldalix.LocationFix;
import com.evvavio.api.MapNavigator;

/**
 * 初始定位
 *
 */
class InitialLocationListener implements AMap.OnMapLoadedListener {

    final SelectPointFragment owner;

    InitialLocationListener(SelectPointFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onMapLoaded() {
        LocationFix fix = IndoorLocationManager.getInstance().lastFix;
        if (owner.lookAtTarget != null) {
            // lookAtTarget wins over the last fix; it is wrapped in a fix so both sources share
            // the path below.
            fix = new LocationFix();
            fix.setEasting(owner.lookAtTarget.longitude);
            fix.setNorthing(owner.lookAtTarget.latitude);
        }
        if (fix != null) {
            // LatLng takes latitude first, so northing comes before easting.
            owner.aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(fix.northing, fix.easting)));
            owner.currentPoint = new LatLonPoint(fix.northing, fix.easting);
        } else {
            MapNavigator.getInstance().sendToHost(0, "定位失败");
        }
        owner.addCenterMarker(null);
    }
}
