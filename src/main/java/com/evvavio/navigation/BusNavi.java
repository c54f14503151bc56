/*
 * Launches bus navigation when a route is set: it builds the shared id/position parameters with an
 * empty function prefix, adds the whole route and the task's routeState, and pushes amapBusNavi.
 */
package com.evvavio.navigation;

import com.velsanix.map.interfaces.MapParams;
import com.velsanix.map.interfaces.TripMode;

public class BusNavi extends NaviTask{
    public BusNavi() {
        this.tripMode = TripMode.TripModeTypeBus;
    }
    @Override
    public void perform() {
        if (route != null) {
            String targetFunc = "";
            MapParams params = buildNaviParams(targetFunc);
            params.action = "startNavigation";
            params.put("routeStep", this.route);
            params.put("routeState", this.routeState);
            sdk.pushPage("amapBusNavi", params);
        }
    }
}
