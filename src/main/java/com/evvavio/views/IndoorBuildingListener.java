/*
 * Indoor-building listener for IndoorMapFragment: a non-null building is posted to the owner's
 * handler for IndoorInfoUpdater to apply, while null hides the floor switcher at once; in both
 * cases the owner's optional callback is then told.
 */
package com.evvavio.views;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.IndoorBuildingInfo;

/**
 * 地图室内模式侦听
 *
 */
class IndoorBuildingListener implements AMap.OnIndoorBuildingActiveListener {

    final IndoorMapFragment owner;
    IndoorBuildingListener(IndoorMapFragment owner) {
        this.owner = owner;
    }

    @Override
    public void OnIndoorBuilding(IndoorBuildingInfo indoorBuildingInfo) {
        new StringBuilder("indoor OnIndoorBuilding ").append(indoorBuildingInfo);
        if (indoorBuildingInfo != null) {
            owner.handler.post(new IndoorInfoUpdater(this, indoorBuildingInfo));
        } else {
            owner.floorSwitchView.setShown(false);
        }
        IndoorBuildingCallback callback = owner.buildingInfoListener;
        if (callback != null) {
            // Receives null as well as real building info.
            callback.onIndoorBuildingChanged(indoorBuildingInfo);
        }
    }

}
