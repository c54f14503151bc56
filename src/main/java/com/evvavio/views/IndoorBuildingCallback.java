/*
 * Receives the indoor building info when the active building changes, which may be null.
 */
package com.evvavio.views;

import com.amap.api.maps.model.IndoorBuildingInfo;

/**
 * 平面图事件
 *
 */
public interface IndoorBuildingCallback {

    void onIndoorBuildingChanged(IndoorBuildingInfo indoorBuildingInfo);

}
