/*
 * Receives POI search outcomes for PoiDetailPage and mirrors them on its map and detail view. Each
 * outcome first clears the page's markers. An empty outcome shows an empty list. Results put a
 * marker on the first item and frame the map on it when a map exists. The detail view gets the
 * full result list last on every path.
 */
package com.evvavio.views;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.velsanix.foundation.utils.GeoBounds;
import com.velsanix.foundation.utils.GeoPoint;
import com.evvavio.navi.PoiItem2;
import com.evvavio.navi.PoiSearchListener;
import com.evvavio.utlis.UiHelper;

import java.util.ArrayList;
import java.util.List;

class PoiSelectionHandler implements PoiSearchListener {

    final PoiDetailPage owner;

    PoiSelectionHandler(final PoiDetailPage owner) {
        this.owner = owner;
    }


    @Override
    public void onNoResult() {
        final List<PoiItem2> noItems = new ArrayList<>();

        owner.clearMarkers();
        owner.poiDetailView.showResults(noItems);
    }


    @Override
    public void onResults(final List<PoiItem2> items) {
        owner.clearMarkers();

        // Without a map, the old markers are still cleared and the result list is still shown.
        if (owner.aMap == null) {
            owner.poiDetailView.showResults(items);
            return;
        }

        // Assumes a non-empty list, since get(0) throws IndexOutOfBoundsException on an empty one;
        // only the first item gets a marker.
        final PoiItem2 item = items.get(0);
        final GeoPoint point = item.point;

        final LatLng location = new LatLng(point.lat, point.lng);
        // Anchored at the icon's center, so the icon sits centered on the point.
        final Marker marker = owner.aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).position(location).icon(UiHelper.loadScaledBitmapDescriptor("poi_selected.png",
                23, 32)));

        owner.markers.add(marker);

        // The bounds hold a single point, so fitBounds frames just that point with 10 dp of
        // padding on each side.
        final GeoBounds bounds = new GeoBounds();
        bounds.include(point);
        owner.overlayHelper.fitBounds(bounds, UiHelper.dpToPxInt(10), UiHelper.dpToPxInt(10), UiHelper.dpToPxInt(10), UiHelper.dpToPxInt(10));

        owner.poiDetailView.showResults(items);
    }
}
