/*
 * Zooms the map out a step per tap through moveCamera, which jumps to the new zoom without
 * animating.
 */
package com.evvavio.views.component;

import android.view.View;

import com.amap.api.maps.CameraUpdateFactory;

class MapZoomOutClickListener implements View.OnClickListener {
    final DXMapView mapView;

    MapZoomOutClickListener(DXMapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public void onClick(View clickedView) {
        this.mapView.map.moveCamera(CameraUpdateFactory.zoomOut());
    }
}
