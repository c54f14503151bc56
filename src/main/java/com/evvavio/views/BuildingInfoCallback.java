/*
 * Receives indoor-building change notifications from the map and does no UI work itself. It posts
 * a new BuildingViewUpdater, carrying the building info and the bottom offset, onto the host
 * fragment's handler.
 */
package com.evvavio.views;

import com.amap.api.maps.model.IndoorBuildingInfo;

class BuildingInfoCallback implements IndoorBuildingCallback {
	private final int bottomOffset;
	final MapPageFragment host;
	
	BuildingInfoCallback(MapPageFragment host, int bottomOffset) {
		this.host = host;
		this.bottomOffset = bottomOffset;
	}
	
    @Override
    public void onIndoorBuildingChanged(IndoorBuildingInfo buildingInfo) {
    	host.handler.post(new BuildingViewUpdater(this, buildingInfo, bottomOffset));
    }
	
}
