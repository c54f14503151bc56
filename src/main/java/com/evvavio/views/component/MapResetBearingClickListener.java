/*
 * Turns the map back to an unrotated heading on tap. A bearing of 360 degrees points the same way
 * as 0, and moveCamera applies the change at once.
 */
package com.evvavio.views.component;

import android.view.View;

import com.amap.api.maps.CameraUpdateFactory;

class MapResetBearingClickListener implements View.OnClickListener {
    final DXMapView mapView;

    MapResetBearingClickListener(DXMapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public void onClick(View clickedView) {
        new CameraUpdateFactory();
        this.mapView.map.moveCamera(CameraUpdateFactory.changeBearing(360.0F));
    }
}
