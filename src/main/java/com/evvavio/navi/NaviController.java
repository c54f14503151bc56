/*
 * Singleton that coordinates route planning and navigation on top of two planner singletons. init
 * wires RoutePlanner and NaviRoutePlanner to this controller as their callback. startTrip records
 * the mode, the listener and a start time, then dispatches by mode to one planner. A route that
 * arrives through startRoute is accepted once per request, stored with index 0, and forwarded to
 * the listener method for the stored mode. beginNavi, selectRoute, pause, resume and stopAll drive
 * the planner's engine, and notifyNaviStart and notifyNaviStop relay engine state to a
 * NaviStateListener.
 */
package com.evvavio.navi;

import android.content.Context;
import android.os.Handler;

import com.velsanix.foundation.utils.GeoPoint2;
import com.velsanix.map.interfaces.TripMode;
import com.evvavio.overlay.RouteGroup;
import com.evvavio.overlay.RouteGroupList;
import com.evvavio.overlay.RouteSegment2;

public class NaviController implements NaviControl {

    protected RoutePlanner trackingManager = null;
    protected NaviRoutePlanner naviManager = null;
    protected RouteCallback listener = null;
    protected NaviStateListener naviStateListener = null;
    protected RouteGroupList currentRoute = null;
    protected int selectedRouteIndex = -1;
    /**
     * Holds the start time of the pending request, or -1 when none is pending; startRoute only
     * accepts a route while this is not -1.
     */
    protected long startTime = (long) -1;
    protected TripMode tripMode;

    private static NaviController instance;

    /**
     * Creates the shared controller lazily on the first call; init must still run before any
     * planner-backed method.
     */
    public static NaviController getInstance() {
        if (instance == null) {
            instance = new NaviController();
        }
        return instance;
    }

    /**
     * Indoor, subway and bus trips go through trackingManager.requestRoute; taxi, walk and drive
     * trips go through naviManager.release.
     */
    public void navigateIndoor(GeoPoint2 geoPoint2, GeoPoint2 geoPoint22) {
        this.trackingManager.requestRoute();
    }

    public void navigateSubway(GeoPoint2 startPoint, GeoPoint2 endPoint) {
        this.trackingManager.requestRoute();
    }

    public void navigateTaxi(GeoPoint2 geoPoint2, GeoPoint2 geoPoint22) {
        this.naviManager.release();
    }

    public void navigateWalk(GeoPoint2 startPoint, GeoPoint2 endPoint) {
        this.naviManager.release();
    }

    public void navigateBus(GeoPoint2 startPoint, GeoPoint2 endPoint) {
        this.trackingManager.requestRoute();
    }

    public void navigateDrive(GeoPoint2 startPoint, GeoPoint2 endPoint) {
        this.naviManager.release();
    }


    /**
     * Each planner is initialized with the context before this controller is registered as its
     * callback; without init, the navigate methods fail on a null planner.
     */
    public void init(Context argContext) {
        this.trackingManager = RoutePlanner.getInstance();
        this.naviManager = NaviRoutePlanner.getInstance();
        this.trackingManager.initRouteSearch(argContext);
        this.trackingManager.setCallback(this);
        this.naviManager.init(argContext);
        this.naviManager.setCallback(this);
    }


    public void reset() {
        this.currentRoute = null;
        this.selectedRouteIndex = -1;
    }


    public void pauseNavi() {
        this.naviManager.naviEngine.pauseNavi();
    }

    public void resumeNavi() {
        this.naviManager.naviEngine.resumeNavi();
    }


    /**
     * selectedRouteIndex is passed straight to groups.get, so it must be in range whenever a route
     * is stored.
     */
    public RouteGroup getSelectedItem() {
        return this.currentRoute != null ? this.currentRoute.groups.get(this.selectedRouteIndex) : null;
    }


    public void setEmulatorSpeed(int speed) {
        if (naviManager != null) {
            naviManager.naviEngine.setEmulatorNaviSpeed(speed);
        }
    }

    /**
     * Accepts a route only while a request is pending. Example: startTrip sets startTime to now,
     * so the first startRoute stores the list, selects index 0 and resets startTime to -1. Any
     * later call for the same request then returns at the check. The listener always receives 1000
     * as the success argument.
     */
    @Override
    public void startRoute(RouteGroupList routeGroupList) {
        if (this.startTime == (long) -1) {
            return;
        }
        this.startTime = (long) -1;
        this.currentRoute = routeGroupList;
        this.selectedRouteIndex = 0;
        if (this.listener == null) {
            return;
        }
        switch (this.tripMode) {
            case TripModeTypeTaxi:
                this.listener.onTaxiRoute(routeGroupList, 1000);
                break;
            case TripModeTypeIndoor:
                this.listener.onIndoorRoute(routeGroupList, 1000);
                break;
            case TripModeTypeWalk:
                this.listener.onWalkRoute(routeGroupList, 1000);
                break;
            case TripModeTypeBus:
                this.listener.onBusRoute(routeGroupList, 1000);
                break;
            case TripModeTypeDrive:
                this.listener.onDriveRoute(routeGroupList, 1000);
                break;
            case TripModeTypeSubway:
                this.listener.onSubwayRoute(routeGroupList, 1000);
            default:
                break;
        }
    }


    /**
     * Sends the reason to the listener, then drops all route state, including startTime, so a
     * result that arrives later is ignored.
     */
    @Override
    public void cancelRoute(String reason) {
        if (this.listener != null) {
            this.listener.onNaviMessage(reason);
        }
        this.currentRoute = null;
        this.selectedRouteIndex = -1;
        this.startTime = (long) -1;
    }

    @Override
    public void notifyNaviStart() {
        if (naviStateListener != null)
            naviStateListener.onNaviStart();
    }

    @Override
    public void notifyNaviStop() {
        if (naviStateListener != null)
            naviStateListener.onNaviStop();
    }

    /**
     * Created with the controller, so its tasks run on the Looper of the thread that first calls
     * getInstance.
     */
    Handler handler = new Handler();
    private StartNaviTask pendingStartTask = null;

    /**
     * The state listener is stored before the null check, so it is kept even before init. Strategy
     * 1 is started later by a task posted to handler; any other strategy starts the engine at once
     * on the calling thread.
     */
    public void beginNavi(int strategy, NaviStateListener listener) {
        naviStateListener = listener;
        if (naviManager == null)
            return;

        // 类型为1时投递到Handler中启动
        if (strategy == 1) {
            pendingStartTask = new StartNaviTask(this);
            handler.post(pendingStartTask);
        } else
            naviManager.naviEngine.startNavi(strategy);
    }

    /**
     * Withdraws any queued strategy-1 start first, so navigation cannot begin after this stop;
     * then stops voice output and the engine. Requires init.
     */
    public void stopAll() {
        if (pendingStartTask != null)//清除尚未执行的开始任务
        {
            handler.removeCallbacks(pendingStartTask);
            pendingStartTask = null;
        }
        naviManager.naviHelper.stopSpeaking();
        naviManager.naviEngine.stopNavi();
    }

    /**
     * The index is stored even when there is nothing to select yet. With a route, the group's
     * selected segment order is sent to the engine as the route id.
     */
    public void selectRoute(int routeIndex) {
        selectedRouteIndex = routeIndex;
        if (naviManager == null || currentRoute == null) {
            return;
        }
        RouteGroup group = currentRoute.groups.get(routeIndex);
        if (group == null)
            return;
        RouteSegment2 route = group.getSelectedRoute();
        if (route == null)
            return;

        naviManager.naviEngine.selectRouteId(route.order);
    }


    /**
     * Makes startRoute ignore results until the next startTrip or startWalkNavi.
     */
    public void resetStartTime() {
        startTime = (long) -1;
    }

    public void startTrip(TripMode tripMode, GeoPoint2 fromPoint, GeoPoint2 toPoint, RouteCallback routeCallback) {
        this.tripMode = tripMode;
        this.listener = routeCallback;
        startTime = System.currentTimeMillis();

        switch (tripMode) {
            case TripModeTypeDrive:
                navigateDrive(fromPoint, toPoint);
                break;
            case TripModeTypeBus:
                navigateBus(fromPoint, toPoint);
                break;
            case TripModeTypeWalk:
                navigateWalk(fromPoint, toPoint);
                break;
            case TripModeTypeTaxi:
                navigateTaxi(fromPoint, toPoint);
                break;
            case TripModeTypeIndoor:
                navigateIndoor(fromPoint, toPoint);
                break;
            case TripModeTypeSubway:
                navigateSubway(fromPoint, toPoint);
        }
    }

    public void startWalkNavi(RouteCallback routeCallback) {
        this.tripMode = TripMode.TripModeTypeWalk;
        this.listener = routeCallback;
        startTime = System.currentTimeMillis();
        naviManager.release();
    }
}
