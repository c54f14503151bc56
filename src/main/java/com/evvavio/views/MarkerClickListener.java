/*
 * Handles marker taps on the POI search map. It centers the map on the tapped marker, passing
 * longitude before latitude, then selects that marker in the owner. Returning true marks the click
 * as consumed.
 */
package com.evvavio.views;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;

class MarkerClickListener implements AMap.OnMarkerClickListener {
    final PoiSearchFragment owner;
    MarkerClickListener(PoiSearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        owner.overlayHelper.centerOn(marker.getPosition().longitude, marker.getPosition().latitude, true, null);

        owner.selectMarker(marker);
        return true;
    }
}
