/*
 * Applies POI search outcomes to its PoiSearchFragment. Both paths remove the old markers and
 * rebuild the markers and result list from the given POIs. On results, the drop-down icon and
 * divider are shown, the map is fitted to all new markers, and the first one is highlighted. With
 * no result, those two views are hidden and everything is cleared.
 */
package com.evvavio.views;

import android.view.View;

import com.amap.api.maps.model.Marker;
import com.velsanix.foundation.utils.GeoBounds;
import com.velsanix.foundation.utils.GeoPoint;
import com.evvavio.navi.PoiItem2;
import com.evvavio.navi.PoiSearchListener;
import com.evvavio.utlis.UiHelper;

import java.util.ArrayList;
import java.util.List;

class PoiResultCallback implements PoiSearchListener {
    final PoiSearchFragment owner;

    PoiResultCallback(PoiSearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onNoResult() {
        ArrayList<PoiItem2> poiList = new ArrayList<>();
        owner.dropDownIcon.setVisibility(View.GONE);
        owner.divider.setVisibility(View.GONE);

        // Clearing before rebuilding removes the old markers from the map. The empty list then
        // leaves markers and the list view empty and matching each other.
        owner.clearMarkers();
        owner.markers = owner.createMarkers(poiList);
        owner.resultListView.setItems(poiList);
    }

    @Override
    public void onResults(List<PoiItem2> poiList) {
        owner.dropDownIcon.setVisibility(View.VISIBLE);
        owner.divider.setVisibility(View.VISIBLE);

        owner.clearMarkers();
        owner.markers = owner.createMarkers(poiList);
        // Builds one bounding box around every marker position so that all results are visible at
        // once, with dp padding converted to pixels.
        if (owner.markers.size() > 0) {
            GeoBounds bnds = new GeoBounds();
            for (int i = 0; i < owner.markers.size(); i++) {
                Marker mk = owner.markers.get(i);
                bnds.include(new GeoPoint(mk.getPosition().longitude, mk.getPosition().latitude));
            }
            owner.overlayHelper.fitBounds(bnds, UiHelper.dpToPxInt(10), UiHelper.dpToPxInt(10), UiHelper.dpToPxInt(25), UiHelper.dpToPxInt(95));
        }
        owner.resultListView.setItems(poiList);
        // If the result list is empty, highlightMarkerAt(0) returns without change because its
        // index check fails.
        owner.highlightMarkerAt(0);
    }
}
