package com.evvavio.views;

import com.amap.api.maps.AMap;
import com.velsanix.foundation.utils.MapConfig;
import com.velsanix.map.interfaces.MapParams;
import com.evvavio.api.MapNavigator;

/**
 * 地图加载侦听
 *
 */
class MapLoadedListener implements AMap.OnMapLoadedListener {

    private final MapPageFragment owner;

    MapLoadedListener(MapPageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onMapLoaded() {
        // Tells the JS side the map is ready, sending the configured center and, when configured,
        // the map level as an int.
        MapParams params = new MapParams();
        params.action = "mapInitFinished";
        params.put("lon",MapConfig.getInstance().center.lng);
        params.put("lat",MapConfig.getInstance().center.lat);
        String mapLevel = MapConfig.getInstance().mapLevel;
        if (mapLevel != null && !mapLevel.isEmpty()) {
            params.put("level",Integer.valueOf(mapLevel).intValue());
        }
        MapNavigator.getInstance().handleJsMessage(params);
    }
}
