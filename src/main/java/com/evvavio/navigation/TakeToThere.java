/*
 * Shows the route on MapPage with the showRoute prefix and action takeToThere, building the same
 * id/position parameters as indoor navigation; nothing happens without a route.
 */
package com.evvavio.navigation;

import com.velsanix.map.interfaces.MapParams;
import com.velsanix.map.interfaces.TripMode;

public class TakeToThere extends NaviTask{
	public TakeToThere() {
        this.tripMode = TripMode.TripModeTypeIndoor;
    }

    @Override
    public void perform() {
        if (route != null) {
            String targetFunc = "showRoute";
            MapParams params = buildNaviParams(targetFunc);
            params.action = "takeToThere";
            sdk.pushPage("MapPage", params);
        }
    }
}
