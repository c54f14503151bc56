/*
 * Starts a simulated subway trip on amapSubwaySimulate, sending the shared parameters, action
 * startSimulate and the route as routeStep; it does not put routeState again as the bus tasks do.
 */
package com.evvavio.navigation;

import com.velsanix.map.interfaces.MapParams;
import com.velsanix.map.interfaces.TripMode;

public class SubwaySimulate extends NaviTask{
    public SubwaySimulate() {
        this.tripMode = TripMode.TripModeTypeSubway;
    }
    @Override
    public void perform() {
        if (route != null) {
            String targetFunc = "";
            MapParams params = buildNaviParams(targetFunc);
            params.action = "startSimulate";
            params.put("routeStep", this.route);
            sdk.pushPage("amapSubwaySimulate", params);
        }
    }
}
