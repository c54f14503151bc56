/*
 * Turns a route-service reply into AMap navigation calculations and reports the outcome to a
 * NaviControl callback. release() clears the previous groups and asks RouteRequester for a route
 * from the stored start and target; the reply reaches onRouteResult, which parses it into
 * routeResult and starts one AMap calculation per drive, walk or taxi segment. AMap then calls
 * onCalculateRouteSuccess, which pairs each calculated path with copies of the first group's
 * segments and passes the new list to startRoute, while failures at each stage go to cancelRoute.
 * init must run first, because every calculation uses the engine it fetches.
 */
package com.evvavio.navi;

import android.content.Context;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.velsanix.foundation.utils.GeoPoint2;
import com.velsanix.map.interfaces.PageManager;
import com.velsanix.map.interfaces.TripMode;
import com.evvavio.overlay.ExtendedNaviRouteSegment;
import com.evvavio.overlay.NaviPathRouteSegment;
import com.evvavio.overlay.NaviRouteSegment;
import com.evvavio.overlay.RouteGroup;
import com.evvavio.overlay.RouteGroupList;
import com.evvavio.overlay.RouteParser;
import com.evvavio.overlay.RouteSegment2;
import com.evvavio.utlis.CoordUtils;
import com.evvavio.utlis.ErrorMessages;
import com.evvavio.utlis.NaviVoicePlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class NaviRoutePlanner implements AMapNaviListener, RouteListener {
	private static NaviRoutePlanner instance;

	/**
	 * Creates the shared planner on first call; later calls return the same object.
	 */
	public static NaviRoutePlanner getInstance() {
		if (instance == null)
			instance = new NaviRoutePlanner();
		return instance;
	}

	/**
	 * Null until init runs; every calculate method dereferences it.
	 */
	public AMapNavi naviEngine = null;
	protected NaviVoicePlayer naviHelper = null;

	protected Context context = null;
	/**
	 * Start and end lists are reused: each drive calculation clears them and puts in exactly one
	 * point each.
	 */
	protected final List<NaviLatLng> startPoints = new ArrayList<NaviLatLng>();
	protected final List<NaviLatLng> endPoints = new ArrayList<NaviLatLng>();
	/**
	 * Passed unchanged as the way points of each drive calculation.
	 */
	protected List<NaviLatLng> wayPoints;
	protected NaviControl callback = null;
	/**
	 * Groups parsed from the last successful reply; while null, calculation results are ignored.
	 */
	protected RouteGroupList routeResult = null;

	public NaviRoutePlanner() {
	}

	/**
	 * The engine is fetched before the listeners are added; this planner and the voice player both
	 * receive every engine event.
	 */
	public void init(Context context) {
		this.context = context;
		naviEngine = AMapNavi.getInstance(context);
		naviHelper = NaviVoicePlayer.getInstance();
		naviEngine.addAMapNaviListener(this);
		naviEngine.addAMapNaviListener(naviHelper);
	}

	public void setCallback(NaviControl callback) {
		this.callback = callback;
	}

	@Override
	public void onRouteResult(RouteResponse response) {
		// A non-zero code cancels with the server message, or with a fixed no-route text when it
		// is null or blank; routeResult keeps its old value.
		if (response.code != 0) {
			String message = response.message;
			if (message == null || message.trim().length() == 0) {
				message = "无可通行路线，请选择其他交通方式。";
			}
			if (callback != null) {
				callback.cancelRoute(message);
			}
			return;
		}

		// data holds the whole reply object; RouteRequestHandler fills it only when code is 0.
		RouteGroupList groupList = RouteParser.parseRoutes((JSONObject) response.data);
		routeResult = groupList;
		PageManager.getInstance();
		// start an AMap calculation for every outdoor segment of every group
		for (int i = 0; i < groupList.getGroups().size(); i++) {
			RouteGroup group = groupList.getGroups().get(i);
			for (int j = 0; j < group.getRoutes().size(); j++) {
				RouteSegment2 segment = group.getRoutes().get(j);
				// routeId is used as a TripMode ordinal, so it must lie within TripMode.values().
				TripMode mode = TripMode.values()[segment.routeId];
				switch (mode) {
				case TripModeTypeDrive:
					// Each matching segment overwrites selectedRoute, so the group ends up
					// pointing at its last drive, walk or taxi segment.
					group.selectedRoute = segment;
					calculateDriveRoute(segment.startInfo.point, segment.endInfo.point);
					break;
				case TripModeTypeWalk:
					group.selectedRoute = segment;
					planWalkRoute(segment.startInfo.point, segment.endInfo.point);
					break;
				case TripModeTypeTaxi:
					group.selectedRoute = segment;
					// Taxi segments are calculated like drive segments.
					planRoute(segment.startInfo.point, segment.endInfo.point);
					break;
				default:
					break;
				}
			}
		}
	}

	@Override
	public void onRouteFailure(String message) {
		if (callback != null) {
			callback.cancelRoute(message);
		}
	}

	public void hideCross() {

	}

	public void hideLaneInfo() {

	}

	public void hideModeCross() {

	}

	public void notifyParallelRoad(int state) {

	}

	public void OnUpdateTrafficFacility(final AMapNaviTrafficFacilityInfo[] data) {

	}

	@Deprecated
	public void OnUpdateTrafficFacility(final AMapNaviTrafficFacilityInfo info) {

	}

	@Deprecated
	public void OnUpdateTrafficFacility(final TrafficFacilityInfo info) {

	}

	/**
	 * Reaching the destination ends navigation in the callback, as the end of an emulated run
	 * does.
	 */
	public void onArriveDestination() {
		if (callback != null) {
			callback.notifyNaviStop();
		}
	}

	public void onArrivedWayPoint(int arg0) {

	}

	public void onCalculateRouteFailure(int arg0) {

	}

	public void onCalculateRouteFailure(AMapCalcRouteResult result) {
		new StringBuilder("onCalculateRouteFailure:").append(result.getErrorDetail());

		// The engine's error detail is not shown; the user gets the fixed text for message code
		// 20.
		String message = ErrorMessages.getMessage(20);
		if (callback != null) {
			callback.cancelRoute(message);
		}
	}

	public void onCalculateRouteSuccess(int[] arg0) {

	}

	/**
	 * Builds one overlay group per calculated path, holding copies of every segment of the
	 * template group. For example, a group of [walk, drive] with route ids {12, 13} yields two
	 * overlay groups, each with a walk copy and a drive copy tied to that id's path, and each
	 * selecting its drive copy.
	 */
	private void fillOverlay(AMapNaviPath naviPath, RouteGroup path, RouteGroupList overlayList, int routeId) {
		RouteGroup overlayGroup = new RouteGroup();
		overlayList.groups.add(overlayGroup);

		for (int i = 0; i < path.getRoutes().size(); i++) {
			RouteSegment2 s = path.getRoutes().get(i);
			RouteSegment2 m = s.copy();
			overlayGroup.routes.add(m);
			// Score, label and time come from the whole path, so each segment sets the same
			// values.
			overlayGroup.score = naviPath.getAllLength();

			overlayGroup.label = naviPath.getLabels();
			overlayGroup.time = naviPath.getAllTime();

			TripMode mode = TripMode.values()[s.routeId];
			switch (mode) {
			case TripModeTypeWalk: {
				// The casts rely on copy() returning the segment subclass that matches the mode.
				NaviPathRouteSegment m1 = (NaviPathRouteSegment) m;
				// Walk copies store the path in naviPath2 and the id in lastIndex; drive and taxi
				// copies use naviPath and order.
				m1.naviPath2 = naviPath;
				m1.lastIndex = routeId;
			}
				break;
			case TripModeTypeTaxi: {
				ExtendedNaviRouteSegment m1 = (ExtendedNaviRouteSegment) m;
				m1.naviPath = naviPath;
				m1.order = routeId;
			}
				break;
			case TripModeTypeDrive: {
				NaviRouteSegment m1 = (NaviRouteSegment) m;
				m1.naviPath = naviPath;
				m1.order = routeId;
			}
				break;
			default:
				// Other modes keep their copy in the group but never become selectedRoute.
				continue;
			}
			overlayGroup.selectedRoute = m;
		}
	}

	public void onCalculateRouteSuccess(AMapCalcRouteResult result) {
		// Results that arrive after release, or before any reply, are dropped here.
		if (routeResult == null)
			return;

		int[] routeids = result.getRouteid();
		// No route ids or no parsed groups counts as no route at all.
		if (routeids.length == 0 || routeResult.getGroups().size() == 0) {
			if (callback != null) {
				callback.cancelRoute("无可通行路线，请选择其他交通方式。");
			}
			return;
		}

		RouteGroupList overlayList = new RouteGroupList();

		List<RouteGroup> groups = routeResult.getGroups();
		// Only the first parsed group serves as the template, whatever the number of groups.
		RouteGroup path = groups.get(0);

		// With a path map, each route id is looked up in it; without one, the engine's single
		// current path is used with id 0.
		HashMap<Integer, AMapNaviPath> naviPaths = naviEngine.getNaviPaths();
		if (naviPaths != null) {
			for (int i = 0; i < routeids.length; i++) {
				int routeId = routeids[i];
				AMapNaviPath naviPath = naviPaths.get(routeId);
				fillOverlay(naviPath, path, overlayList, routeId);
			}
		} else {
			AMapNaviPath naviPath = naviEngine.getNaviPath();
			if (naviPath != null) {
				fillOverlay(naviPath, path, overlayList, 0);
			}
		}

		if (callback != null) {
			callback.startRoute(overlayList);
		}
	}

	public void onEndEmulatorNavi() {
		if (callback != null) {
			callback.notifyNaviStop();
		}
	}

	public void onGetNavigationText(int arg0, String arg1) {

	}

	public void onGetNavigationText(String arg0) {

	}

	public void onGpsOpenStatus(boolean arg0) {

	}

	public void onInitNaviFailure() {

	}

	public void onInitNaviSuccess() {

	}

	public void onLocationChange(AMapNaviLocation arg0) {

	}

	public void onNaviInfoUpdate(NaviInfo arg0) {

	}

	@Deprecated
	public void onNaviInfoUpdated(AMapNaviInfo arg0) {

	}

	public void onNaviRouteNotify(AMapNaviRouteNotifyData arg0) {

	}

	public void onPlayRing(int arg0) {

	}

	public void onReCalculateRouteForTrafficJam() {

	}

	public void onReCalculateRouteForYaw() {

	}

	public void onServiceAreaUpdate(AMapServiceAreaInfo[] arg0) {

	}

	public void onStartNavi(int arg0) {

	}

	public void onTrafficStatusUpdate() {

	}

	public void showCross(AMapNaviCross arg0) {

	}

	public void showLaneInfo(AMapLaneInfo[] arg0, byte[] arg1, byte[] arg2) {

	}

	public void showLaneInfo(AMapLaneInfo arg0) {

	}

	public void showModeCross(AMapModelCross arg0) {

	}

	public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo arg0) {

	}

	public void updateAimlessModeStatistics(AimLessModeStat arg0) {

	}

	public void updateCameraInfo(AMapNaviCameraInfo[] arg0) {

	}

	public void updateIntervalCameraInfo(AMapNaviCameraInfo arg0, AMapNaviCameraInfo arg1, int arg2) {

	}

	public boolean calculateDriveRoute(LatLonPoint start, LatLonPoint end) {
		startPoints.clear();
		endPoints.clear();

		startPoints.add(CoordUtils.toNaviLatLng(start));
		endPoints.add(CoordUtils.toNaviLatLng(end));

		// strategyConvert receives five fixed preferences; if it throws, false is returned and no
		// calculation starts.
		int strategy = 0;
		try {
			strategy = naviEngine.strategyConvert(true, false, false, false, true);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		// true means only that the request was issued; the result comes later through
		// onCalculateRouteSuccess or onCalculateRouteFailure.
		naviEngine.calculateDriveRoute(startPoints, endPoints, wayPoints, strategy);

		return true;
	}

	public boolean calculateWalkRoute(GeoPoint2 start, GeoPoint2 end) {
		StringBuilder sb = new StringBuilder().append(start.getLongitude()).append(";").append(start.getLatitude()).append(";").append(end.getLongitude()).append(";").append(end.getLatitude());
		// Always returns true; the result, like a drive result, comes back through the listener
		// methods.
		naviEngine.calculateWalkRoute(CoordUtils.toNaviLatLng(start), CoordUtils.toNaviLatLng(end));
		return true;
	}

	public boolean planRoute(LatLonPoint start, LatLonPoint end) {
		return this.calculateDriveRoute(start, end);
	}

	public boolean planWalkRoute(LatLonPoint start, LatLonPoint end) {
		// Converts to GeoPoint2, which calculateWalkRoute turns back into NaviLatLng.
		return this.calculateWalkRoute(CoordUtils.toGeoPoint2(start), CoordUtils.toGeoPoint2(end));
	}

	public void setDebugMode(boolean enabled) {
	}

	/**
	 * Clearing routeResult before the new request makes the success handler drop results until the
	 * new reply has been parsed.
	 */
	public void release() {
		routeResult = null;
		RouteRequester.getInstance().requestFromStore(this);
	}

}
