/*
 * Starts point-to-point navigation for the route held by the inherited task. It copies the route's
 * start and end names and coordinates into a startABNavigation action and pushes a page through
 * the shared page manager. Outdoor routes and routes with any other road name go to different
 * pages, each with its own extra keys.
 */
package com.evvavio.navigation;

import com.velsanix.map.interfaces.MapParams;
import com.velsanix.map.interfaces.TripMode;
import com.evvavio.overlay.IndoorPoint;

public class ABNavi extends NaviTask {
    public ABNavi() {
        this.tripMode = TripMode.TripModeTypeAB;
    }
    @Override
    public void perform() {
        if (this.route != null) {
            // A null road name counts as outdoor; any other value takes the floor-aware branch
            // below.
            if (this.route.roadName == null || "outdoor".equals(this.route.roadName)) {
                IndoorPoint startPoint = this.route.startInfo;
                IndoorPoint targetPoint = this.route.endInfo;
                MapParams params = MapParams.forAction("startABNavigation");
                params.put("startName", startPoint.name);
                params.put("startLon", startPoint.point.getLongitude());
                params.put("startLat", startPoint.point.getLatitude());
                params.put("targetName", targetPoint.name);
                params.put("targetLon", targetPoint.point.getLongitude());
                params.put("targetLat", targetPoint.point.getLatitude());
                // The outdoor page receives the point list object itself, while the other branch
                // sends pointsAsString().
                params.put("lines", this.route.points);
                params.put("buttonText", this.route.label);
                sdk.pushPage("ABRouteNavi", params);
            } else {
                String targetFloor = this.route.endInfo.floorId;
                String targetName = this.route.endInfo.name;
                String startName = this.route.startInfo.name;
                IndoorPoint startPoint = this.route.startInfo;
                IndoorPoint targetPoint = this.route.endInfo;
                MapParams params = MapParams.forAction("startABNavigation");
                params.put("startName", startPoint.name);
                params.put("startLon", startPoint.point.getLongitude());
                params.put("startLat", startPoint.point.getLatitude());
                params.put("targetName", targetPoint.name);
                params.put("targetLon", targetPoint.point.getLongitude());
                params.put("targetLat", targetPoint.point.getLatitude());
                params.put("lines", this.route.pointsAsString());
                params.put("buttonText", this.route.label);
                // Only the end point's floor is sent, and routeState is the route level as text,
                // so level 2 becomes "2".
                params.put("floorId", targetFloor);
                params.put("routeState", String.valueOf(this.route.level));
                sdk.pushPage("MapPage", params);
            }
        }
    }
}
