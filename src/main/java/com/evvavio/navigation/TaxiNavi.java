/*
 * Starts taxi navigation on amapTaxiNavi with the shared id/position parameters, an empty funcName
 * prefix and action startNavigation, only when a route has been set.
 */
package com.evvavio.navigation;

import com.velsanix.map.interfaces.MapParams;
import com.velsanix.map.interfaces.TripMode;

public class TaxiNavi extends NaviTask{
    public TaxiNavi() {
        this.tripMode = TripMode.TripModeTypeTaxi;
    }
    @Override
    public void perform() {
        if (route != null) {
            String targetFunc = "";
            MapParams params = buildNaviParams(targetFunc);
            params.action = "startNavigation";
            sdk.pushPage("amapTaxiNavi", params);
        }
    }
}
