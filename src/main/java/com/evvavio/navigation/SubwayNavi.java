/*
 * Starts subway navigation on amapSubwayNavi when a route exists, using the shared id/position
 * parameters with an empty prefix and adding the route object as routeStep.
 */
package com.evvavio.navigation;

import com.velsanix.map.interfaces.MapParams;
import com.velsanix.map.interfaces.TripMode;

public class SubwayNavi extends NaviTask{
    public SubwayNavi() {
        this.tripMode = TripMode.TripModeTypeSubway;
    }
    @Override
    public void perform() {
        if (route != null) {
            String targetFunc = "";
            MapParams params = buildNaviParams(targetFunc);
            params.action = "startNavigation";
            params.put("routeStep", this.route);
            sdk.pushPage("amapSubwayNavi", params);
        }
    }
}
