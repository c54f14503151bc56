/*
 * Runnable that shows the owner's floor switcher, reloads its floor names and active floor when
 * the building is new, and then stores the info as the current building.
 */
package com.evvavio.views;

import com.amap.api.maps.model.IndoorBuildingInfo;

/**
 * 室内信息更新
 *
 */
class IndoorInfoUpdater implements Runnable {

    private final IndoorBuildingInfo buildingInfo;
    private final IndoorBuildingListener owner;

    IndoorInfoUpdater(IndoorBuildingListener owner, IndoorBuildingInfo indoorBuildingInfo) {
        this.owner = owner;
        this.buildingInfo = indoorBuildingInfo;
    }

    @Override
    public void run() {
        owner.owner.floorSwitchView.setShown(true);
        // A null stored info or a different poiid counts as new; the same poiid leaves the
        // switcher's floors as they are.
        if (owner.owner.buildingInfo == null || !owner.owner.buildingInfo.poiid.equals(buildingInfo.poiid)) {
            owner.owner.floorSwitchView.setFloorNames(buildingInfo.floor_names);
            owner.owner.floorSwitchView.setActiveFloor(buildingInfo.activeFloorName);
        }
        owner.owner.buildingInfo = buildingInfo;
    }
}
