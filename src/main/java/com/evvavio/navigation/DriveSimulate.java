/*
 * Launches a simulated drive: shared parameters with an empty prefix, action startSimulate, pushed
 * to amapDriveSimulate; a null route does nothing.
 */
package com.evvavio.navigation;

import com.velsanix.map.interfaces.MapParams;
import com.velsanix.map.interfaces.TripMode;

public class DriveSimulate extends NaviTask{
	public DriveSimulate() {
		this.tripMode = TripMode.TripModeTypeDrive;
	}
	@Override
	public void perform() {
		if (route != null) {
			String targetFunc = "";
			MapParams params = buildNaviParams(targetFunc);
			params.action = "startSimulate";
			sdk.pushPage("amapDriveSimulate", params);
		}
	}
}
