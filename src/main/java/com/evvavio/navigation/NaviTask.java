/*
 * Holds the shared state for one navigation or simulation step and builds the parameter set that
 * subclasses send to a page. A factory fills route, routeState, autoStart and the callback. A
 * subclass's perform() then reads the route, calls buildNaviParams and pushes a page. The base
 * perform and the lifecycle hooks do nothing.
 */
package com.evvavio.navigation;

import com.velsanix.map.interfaces.MapParams;
import com.velsanix.map.interfaces.PageManager;
import com.velsanix.map.interfaces.TripMode;
import com.evvavio.overlay.IndoorPoint;
import com.evvavio.overlay.RouteSegment2;

public class NaviTask {
	public TripMode tripMode;
	public boolean autoStart = false;
	/**
	 * Defaults to 3 until a factory copies the route's level in.
	 */
	public int routeState = 3;
	public RouteSegment2 route = null;
	public PageManager sdk = null;
	private NaviCallback callback = null;
	public NaviTask() {
		sdk = PageManager.getInstance();
	}
	
	/**
	 * Requires route and both its start and end info to be non-null, otherwise a
	 * NullPointerException is thrown; a point without an id also needs a non-null point for its
	 * coordinates.
	 */
	protected MapParams buildNaviParams(String targetFunc) {
		PageManager sdk = PageManager.getInstance();
        MapParams params = new MapParams();
        params.put("routeState", this.routeState);
        IndoorPoint startPoint = this.route.startInfo;
        IndoorPoint targetPoint = this.route.endInfo;
        // funcName becomes <prefix>(Id|Pos)With(Id|Pos), depending on whether each point has an id
        if (startPoint.id == null || startPoint.id.length() == 0) {
            // An empty id is treated like a null one, so the start is sent by coordinates and
            // floor instead.
            targetFunc += "Pos";
            params.put("startLon", startPoint.point.getLongitude());
            params.put("startLat", startPoint.point.getLatitude());
            params.put("startFloorId", startPoint.floorId);
        } else {
            targetFunc += "Id";
            params.put("startId", startPoint.id);
        }
        targetFunc += "With";
        if (targetPoint.id == null || targetPoint.id.length() == 0) {
            targetFunc += "Pos";
            params.put("targetLon", targetPoint.point.getLongitude());
            params.put("targetLat", targetPoint.point.getLatitude());
            params.put("targetFloorId", targetPoint.floorId);
        } else {
            targetFunc += "Id";
            params.put("targetId", targetPoint.id);
        }
        // Example: prefix showRoute, start without an id and target with one yields
        // showRoutePosWithId.
        params.put("funcName", targetFunc);
        // The optional start and target details come from the page manager singleton and are added
        // only when non-null.
        if (sdk.startPosMode != null) {
        	params.put("startPosMode", sdk.startPosMode);
        }
        if (sdk.startName != null) {
        	params.put("startName", sdk.startName);
        }
        if (sdk.targetPosMode != null) {
        	params.put("targetPosMode", sdk.targetPosMode);
        }
        if (sdk.targetName != null) {
        	params.put("targetName", sdk.targetName);
        }
        if (sdk.targetAddress != null) {
        	params.put("targetAddress", sdk.targetAddress);
        }
        return params;
    }

    public void perform() {
	}

	public void setCallback(NaviCallback callback) {
		this.callback  = callback;
	}
	
    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }
}
