/*
 * Click listener for IndoorMapFragment that, when a last location fix exists, calls reloadMap and
 * runOnDrawFrame and then moves the camera onto the fix. With no fix it reports a failure to the
 * host instead.
 */
package com.evvavio.views;

import android.view.View;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.soldalix.IndoorLocationManager;
import com.soldalix.LocationFix;
import com.evvavio.api.MapNavigator;

class RelocateClickListener implements View.OnClickListener {

    private final IndoorMapFragment owner;

    RelocateClickListener(IndoorMapFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        LocationFix fix = IndoorLocationManager.getInstance().lastFix;
        if (fix != null) {
            owner.aMap.reloadMap();
            owner.aMap.runOnDrawFrame();
            // Northing is the latitude and easting the longitude, matching LatLng's order.
            owner.aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(fix.northing, fix.easting)));
        } else {
            MapNavigator.getInstance().sendToHost(0, "定位失败");
        }
    }
}
