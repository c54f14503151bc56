/*
 * Builds route-service queries from start and target positions. Each of the three entry points
 * gathers the endpoints in its own way, and all of them end in requestRouteByPoints, which stores
 * the listener, and requestWithParams, which signs the GET URL and starts the fetch with a new
 * RouteRequestHandler. Type code 3 marks an indoor endpoint; otherwise the trip mode code is sent,
 * and a non-indoor stop is sent with empty floor and id. The listener is one shared field, so the
 * newest request receives every reply that follows.
 */
package com.evvavio.navi;

import com.velsanix.foundation.utils.ApiSigner;
import com.velsanix.foundation.utils.FloorInfo;
import com.velsanix.foundation.utils.HttpUtils;
import com.velsanix.foundation.utils.HttpUtils2;
import com.velsanix.foundation.utils.MapConfig;
import com.velsanix.map.interfaces.PageManager;
import com.soldalix.IndoorLocationManager;
import com.evvavio.api.MapNavigator;

import java.util.HashMap;
import java.util.Map;

public class RouteRequester {
	private static RouteRequester instance;

	public static RouteRequester getInstance() {
		if (instance == null)
			instance = new RouteRequester();
		return instance;
	}

	// bit 0 marks the first part, bit 1 the last part
	 private int computeFlag(int index, int parts) { 
      int layer = 0;
  if(index == 0) { layer |= 0x1;
  }if (index == (parts - 1)) { layer |= 0x2; }
  return layer; } 
	public RouteListener listener = null;

	/**
	 * Returns without a request when there is no fix or the fix's floor id has no entry in
	 * floorsByIndex.
	 */
	public void requestFromLocation(RouteListener routelistener) {
		IndoorLocationManager lm = IndoorLocationManager.getInstance();
		if (lm.lastFix != null) {
			MapNavigator nav = MapNavigator.getInstance();
			PageManager pageManager = PageManager.getInstance();
			int startType = 3;

			// A fix with indoorFlag 1 counts as an indoor start, whatever the trip mode.
			if (lm.lastFix.indoorFlag==1) {
				startType = 3;
			} else {
				startType = pageManager.tripMode.getCode();
			}

			int stopType = 3;
			if (pageManager.targetType.equalsIgnoreCase("indoor")) {
				stopType = 3;
			} else {
				stopType = pageManager.tripMode.getCode();
			}

			// The fix's easting and northing are sent as the start x and y.
			double startX = lm.lastFix.easting;
			double startY = lm.lastFix.northing;
			double stopX = pageManager.targetLon;
			double stopY = pageManager.targetLat;
			String stopid = pageManager.targetId;
			// Floors are keyed by the floor id as text; the name found there is sent as
			// startfloor.
			FloorInfo info = MapConfig.getInstance().floorsByIndex.get(String.valueOf(lm.lastFix.floorId));
			if (info == null)
				return;

			String startFloor = info.floorName;

			String stopFloor = pageManager.targetFloorId;
			String buildingid = nav.getPageName();

			if (stopType != 3) {
				stopFloor = "";
				stopid = "";
			}
			this.requestRouteByPoints(startX, startY, startFloor, startType, stopX, stopY, stopFloor, stopType, stopid, buildingid, routelistener);
		}
	}

	public void requestRouteByPoints(double startX, double startY, String startFloor, int startType, double stopX, double stopY, String stopFloor, int stopType, String stopid, String buildingid, RouteListener routelistener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("restype", "1");
		params.put("buildingid", buildingid);
		params.put("startidtype", String.valueOf(startType));
		params.put("startfloor", startFloor);
		params.put("startx", String.valueOf(startX));
		params.put("starty", String.valueOf(startY));
		params.put("stopx", String.valueOf(stopX));
		params.put("stopy", String.valueOf(stopY));
		params.put("stopid", stopid);
		params.put("stopfloor", stopFloor);
		params.put("stopidtype", String.valueOf(stopType));
		// The listener is replaced before the fetch starts, so the reply goes to this caller.
		this.listener = routelistener;
		this.requestWithParams(params, "utf-8");
	}

	public void requestWithParams(Map<String, String> params, String coding) {
		// Parameters are encoded as UTF-8 and appended directly to routeService.
		String query = HttpUtils.buildQuery(params, "utf-8").toString();
		RouteRequestHandler handler = new RouteRequestHandler(this);
		String url = MapConfig.getInstance().routeService + query;
		String newurl = ApiSigner.signRequest(url, "get", "");
		HttpUtils2.startFetchAndNotify(newurl, handler);
	}

	public void requestFromStore(RouteListener routelistener) {
		MapNavigator nav = MapNavigator.getInstance();
		PageManager pageManager = PageManager.getInstance();
		int startType = 3;

		// The literal is compared first, so a null start or target type counts as not indoor.
		if ("indoor".equalsIgnoreCase(pageManager.startType)) {
			startType = 3;
		} else {
			startType = pageManager.tripMode.getCode();
		}

		int stopType = 3;
		if ("indoor".equalsIgnoreCase(pageManager.targetType)) {
			stopType = 3;
		} else {
			stopType = pageManager.tripMode.getCode();
		}

		double startX = pageManager.startLon;
		double startY = pageManager.startLat;
		double stopX = pageManager.targetLon;
		double stopY = pageManager.targetLat;
		String stopid = pageManager.targetId;
		String startFloor = pageManager.startFloorId;
		String stopFloor = pageManager.targetFloorId;
		String buildingid = nav.getPageName();

		if (stopType != 3) {
			stopFloor = "";
			stopid = "";
		}
		this.requestRouteByPoints(startX, startY, startFloor, startType, stopX, stopY,
				stopFloor, stopType, stopid, buildingid, routelistener);
	}

	/**
	 * The start always takes the trip mode code and an empty floor, so it is never sent as indoor.
	 */
	public void requestSimple(RouteListener routelistener) {
		MapNavigator nav = MapNavigator.getInstance();
		PageManager pageManager = PageManager.getInstance();
		int startType = 3;

		startType = pageManager.tripMode.getCode();

		int stopType = 3;
		if (pageManager.targetType.equalsIgnoreCase("indoor")) {
			stopType = 3;
		} else {
			stopType = pageManager.tripMode.getCode();
		}

		double startX = pageManager.startLon;
		double startY = pageManager.startLat;
		double stopX = pageManager.targetLon;
		double stopY = pageManager.targetLat;
		String stopFloor = pageManager.targetFloorId;
		String stopid = pageManager.targetId;
		String startFloor = "";
		String buildingid = nav.getPageName();

		if (stopType != 3) {
			stopFloor = "";
			stopid = "";
		}
		this.requestRouteByPoints(startX, startY, startFloor, startType, stopX, stopY,
				stopFloor, stopType, stopid, buildingid, routelistener);
	}
}
