/*
 * Starts a simulated point-to-point run for the inherited route. It builds a startABSimulate
 * action from the route's start and end points and pushes it to one of two pages, adding
 * durationTime to the same keys the navigation variant sends.
 */
package com.evvavio.navigation;

import com.velsanix.map.interfaces.MapParams;
import com.velsanix.map.interfaces.TripMode;
import com.evvavio.overlay.IndoorPoint;

public class ABSimulate extends NaviTask {
	public ABSimulate() {
		this.tripMode = TripMode.TripModeTypeAB;
	}
	@Override
	public void perform() {
		if (this.route != null) {
			// Null or "outdoor" road names push ABRouteSimulate with the raw points; every other
			// name pushes MapPage with floor data.
			if (this.route.roadName == null || "outdoor".equals(this.route.roadName)) {
				IndoorPoint startPoint = this.route.startInfo;
				IndoorPoint targetPoint = this.route.endInfo;
				MapParams params = MapParams.forAction("startABSimulate");
				params.put("startName", startPoint.name);
				params.put("startLon", startPoint.point.getLongitude());
				params.put("startLat", startPoint.point.getLatitude());
				params.put("targetName", targetPoint.name);
				params.put("targetLon", targetPoint.point.getLongitude());
				params.put("targetLat", targetPoint.point.getLatitude());
				params.put("lines", this.route.points);
				params.put("buttonText", this.route.label);
				// The duration is passed as the string "10000", not as a number, in both branches.
				params.put("durationTime", "10000");
				sdk.pushPage("ABRouteSimulate", params);
			} else {
				String targetFloor = this.route.endInfo.floorId;
				String targetName = this.route.endInfo.name;
				String startName = this.route.startInfo.name;
				IndoorPoint startPoint = this.route.startInfo;
				IndoorPoint targetPoint = this.route.endInfo;
				MapParams params = MapParams.forAction("startABSimulate");
				params.put("startName", startPoint.name);
				params.put("startLon", startPoint.point.getLongitude());
				params.put("startLat", startPoint.point.getLatitude());
				params.put("targetName", targetPoint.name);
				params.put("targetLon", targetPoint.point.getLongitude());
				params.put("targetLat", targetPoint.point.getLatitude());
				// Here the points go out as text rather than as the list object.
				params.put("lines", this.route.pointsAsString());
				params.put("buttonText", this.route.label);
				params.put("floorId", targetFloor);
				params.put("durationTime", "10000");
				// routeState is the route level converted to a string.
				params.put("routeState", String.valueOf(this.route.level));
				sdk.pushPage("MapPage", params);
			}
		}
	}
}
