/*
 * Starts a simulated walk on amapWalkSimulate with the shared id/position parameters, an empty
 * funcName prefix and action startSimulate, only when a route exists.
 */
package com.evvavio.navigation;

import com.velsanix.map.interfaces.MapParams;
import com.velsanix.map.interfaces.TripMode;

public class WalkSimulate extends NaviTask{
    public WalkSimulate() {
        this.tripMode = TripMode.TripModeTypeWalk;
    }
    @Override
    public void perform() {
        if (route != null) {
            String targetFunc = "";
            MapParams params = buildNaviParams(targetFunc);
            params.action = "startSimulate";
            sdk.pushPage("amapWalkSimulate", params);
        }
    }
}
