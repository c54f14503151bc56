/*
 * Launches driving navigation when a route is set, using the shared parameters with an empty
 * prefix, so funcName is one of IdWithId, IdWithPos, PosWithId or PosWithPos.
 */
package com.evvavio.navigation;

import com.velsanix.map.interfaces.MapParams;
import com.velsanix.map.interfaces.TripMode;

public class DriveNavi extends NaviTask{
    public DriveNavi() {
        this.tripMode = TripMode.TripModeTypeDrive;
    }
    @Override
    public void perform() {
        if (route != null) {
            String targetFunc = "";
            MapParams params = buildNaviParams(targetFunc);
            params.action = "startNavigation";
            sdk.pushPage("amapDriveNavi", params);
        }
    }
}
