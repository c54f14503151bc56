/*
 * Reacts to points chosen in the POI results. Selecting a point builds a "takeToThere" message
 * routed from the user's position to that outdoor POI and passes it to the navigator's message
 * handler. Clearing a point instead recentres the map on it, highlights the marker there and
 * redraws the result list.
 */
package com.evvavio.views;

import com.amap.api.maps.model.LatLng;
import com.velsanix.foundation.utils.GeoPoint;
import com.velsanix.map.interfaces.MapParams;
import com.evvavio.api.MapNavigator;
import com.evvavio.navi.PoiItem2;
import com.evvavio.utlis.ViewUtils;
import com.evvavio.views.component.SelectedPointListener;

class PoiActionListener implements SelectedPointListener {
	final PoiSearchFragment panel;
	
	PoiActionListener(PoiSearchFragment panel) { this.panel = panel; }
	
    @Override
    public void onPointSelected(PoiItem2 poi) {
        // Clicks that ViewUtils.isRepeatedClick reports as repeats return here, so a quick double
        // tap cannot send the request twice.
        if (ViewUtils.isRepeatedClick()) {
        	return;
        }
        MapParams params = new MapParams();
        params.action = "takeToThere";
        params.put("startPosMode", "myPosition");
        params.put("endPosMode", "");
        params.put("targetFloorId", "");
        // Longitude and latitude go under separate keys. endPosMode and targetFloorId are sent as
        // empty strings alongside the "outdoor" type.
        params.put("targetLon", poi.point.lng);
        params.put("targetLat", poi.point.lat);
        params.put("targetName", poi.title); 
        params.put("targetAddress", poi.address); 
        params.put("targetPoiType", "outdoor");
        params.toString();
        MapNavigator.getInstance().handleJsMessage(params);
    }
    
    @Override
    public void onPointCleared(PoiItem2 poi) {
    	GeoPoint geoPoint = poi.point;
        panel.overlayHelper.centerOn(geoPoint.lng, geoPoint.lat, true, null);
        // LatLng takes latitude first, while centerOn above is given longitude first.
        LatLng latLng = new LatLng(poi.point.lat, poi.point.lng);
        panel.highlightMarkerAtPosition(latLng);
        // postInvalidate only requests a redraw of the list and may be called from any thread.
        panel.resultListView.postInvalidate();
    }

}
