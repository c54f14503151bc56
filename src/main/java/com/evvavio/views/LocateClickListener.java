/*
 * Click listener for MapPageFragment that, ignoring repeated clicks, moves the map back to the
 * configured center at the configured zoom level.
 */
package com.evvavio.views;

import android.view.View;

import com.velsanix.foundation.utils.GeoPoint;
import com.velsanix.foundation.utils.MapConfig;
import com.evvavio.utlis.ViewUtils;

class LocateClickListener implements View.OnClickListener {

    private final MapPageFragment owner;

    LocateClickListener(MapPageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (ViewUtils.isRepeatedClick()) return;
        GeoPoint point = MapConfig.getInstance().center;
        int level = MapConfig.getInstance().getZoomLevel();
        // Arguments go longitude first, then latitude, the reverse of LatLng.
        owner.moveMapToPositionWithCallback(point.lng, point.lat, level, 0d, true);
    }
}
