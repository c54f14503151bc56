/*
 * Starts a simulated indoor route on MapPage with the showRoute prefix and action startSimulate,
 * and marks the run with a simulate flag set to the string "true".
 */
package com.evvavio.navigation;

import com.velsanix.map.interfaces.MapParams;
import com.velsanix.map.interfaces.TripMode;

public class IndoorSimulate extends NaviTask{
    public IndoorSimulate() {
        this.tripMode = TripMode.TripModeTypeIndoor;
    }
    @Override
    public void perform() {
        if (route != null) {
            String targetFunc = "showRoute";
            MapParams params = buildNaviParams(targetFunc);
            params.action = "startSimulate";
            params.put("simulate",  "true");
            sdk.pushPage("MapPage", params);
        }
    }
}
