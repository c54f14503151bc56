/*
 * Launches a simulated bus trip the same way as bus navigation, with action startSimulate and page
 * amapBusSimulate, adding the route object and routeState; nothing happens without a route.
 */
package com.evvavio.navigation;

import com.velsanix.map.interfaces.MapParams;
import com.velsanix.map.interfaces.TripMode;

public class BusSimulate extends NaviTask{
    public BusSimulate() {
        this.tripMode = TripMode.TripModeTypeBus;
    }
    @Override
    public void perform() {
        if (route != null) {
            String targetFunc = "";
            MapParams params = buildNaviParams(targetFunc);
            params.action = "startSimulate";
            params.put("routeStep", this.route);
            params.put("routeState", this.routeState);
            sdk.pushPage("amapBusSimulate", params);
        }
    }
}
