/*
 * Resets the owner MapPageFragment's tracking mode to DXUserTrackingModeNone each time
 * onTrackingReset is called.
 */
package com.evvavio.views;

import com.velsanix.map.interfaces.UserTrackingMode;

/**
 * 追踪模式重置
 *
 */
class TrackingResetCallback implements SimpleCallback {

    private final MapPageFragment owner;

    TrackingResetCallback(MapPageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTrackingReset() {
        owner.setTrackingMode(UserTrackingMode.DXUserTrackingModeNone);
    }
}
