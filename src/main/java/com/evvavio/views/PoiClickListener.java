/*
 * Registered as the map's POI click listener in initMapView. It does nothing with the clicked POI,
 * so taps on map POIs cause no action.
 */
package com.evvavio.views;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Poi;

class PoiClickListener implements AMap.OnPOIClickListener { 
	final IndoorMapFragment mapFragment;
	
	PoiClickListener(IndoorMapFragment mapFragment) { this.mapFragment = mapFragment; }
	
	@Override
	public void onPOIClick(Poi poi) { }
	
}
