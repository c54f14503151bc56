/*
 * Applies a floor picked in the floor switch to the active indoor building. It copies the floor
 * index and floor name at the picked position into the fragment's building info, then pushes the
 * updated info back to the map.
 */
package com.evvavio.views;

import com.evvavio.views.component.IndexChangeListener;

class FloorSelectListener implements IndexChangeListener {
	final IndoorMapFragment mapFragment;
	
	FloorSelectListener(IndoorMapFragment mapFragment) { this.mapFragment = mapFragment; } 
	
	@Override
    public void onIndexChanged(int index) {
        if (mapFragment.buildingInfo != null) {
        	// Nothing happens while buildingInfo is null. Otherwise index must lie within both
        	// floor_indexs and floor_names, or an ArrayIndexOutOfBoundsException is thrown.
        	mapFragment.buildingInfo.activeFloorIndex = mapFragment.buildingInfo.floor_indexs[index];
        	mapFragment.buildingInfo.activeFloorName = mapFragment.buildingInfo.floor_names[index];
        	mapFragment.aMap.setIndoorBuildingInfo(mapFragment.buildingInfo);
        }
    }
	
}
