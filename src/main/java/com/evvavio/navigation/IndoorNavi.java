/*
 * Starts indoor navigation on MapPage, prefixing funcName with showRoute, so a start with an id
 * and a target without one gives showRouteIdWithPos.
 */
package com.evvavio.navigation;

import com.velsanix.map.interfaces.MapParams;
import com.velsanix.map.interfaces.TripMode;

public class IndoorNavi extends NaviTask{
    public IndoorNavi() {
        this.tripMode = TripMode.TripModeTypeIndoor;
    }
    @Override
    public void perform() {
        if (route != null) {
            String targetFunc = "showRoute";
            MapParams params = buildNaviParams(targetFunc);
            params.action = "startNavigation";
            sdk.pushPage("MapPage", params);
        }
    }
}
