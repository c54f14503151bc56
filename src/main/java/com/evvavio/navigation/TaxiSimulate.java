/*
 * Starts a simulated taxi trip on amapTaxiSimulate with the shared id/position parameters, an
 * empty funcName prefix and action startSimulate, only when a route exists.
 */
package com.evvavio.navigation;

import com.velsanix.map.interfaces.MapParams;
import com.velsanix.map.interfaces.TripMode;

public class TaxiSimulate extends NaviTask{
	public TaxiSimulate() {
        this.tripMode = TripMode.TripModeTypeTaxi;
    }

    @Override
    public void perform() {
        if (route != null) {
            String targetFunc = "";
            MapParams params = buildNaviParams(targetFunc);
            params.action = "startSimulate";
            sdk.pushPage("amapTaxiSimulate", params);
        }
    }
}
