/*
 * Controls route display and planning. For an indoor-to-indoor trip, open shows a loading popup
 * and starts the trip in NaviController, and RouteCallback builds the route tasks; other trips
 * push the outdoor route page directly. outdoorPending links open, RouteCallback and
 * updateLocation: while it is false, updateLocation closes the popup and leaves this page, and the
 * first call after it is set goes to MapState and clears it. startNavigation waits for
 * GpsStartCallback before the navigation state opens.
 */
package com.evvavio.mapstate;

import android.view.Gravity;

import com.velsanix.map.interfaces.DirectionMode;
import com.velsanix.map.interfaces.MapActionListener;
import com.velsanix.map.interfaces.MapParams;
import com.velsanix.map.interfaces.MapType;
import com.velsanix.map.interfaces.PageManager;
import com.velsanix.map.interfaces.TripMode;
import com.velsanix.map.interfaces.UserTrackingMode;
import com.soldalix.IndoorLocationManager;
import com.evvavio.api.MapNavigator;
import com.evvavio.dialog.PopupManager;
import com.evvavio.navi.NaviController;
import com.evvavio.navigation.NaviTask;
import com.evvavio.navigation.TakeThereTaskFactory;
import com.evvavio.overlay.RouteGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 该类用于控制路径显示和规划
 * 
 * 以下消息可以使用：
 *      startNavigation     开始导航
 *      startSimulate       模拟导航
 *      changeStartEndPoint 修改起始点
 *      reversalStartEndPoint   反转起始点
 */
public class RouteState extends MapState {
    /**
     * Tasks built from the selected RouteGroup; each planRoutes call with a group replaces the
     * whole list.
     */
    protected List<NaviTask> routeList = new ArrayList<>();
    protected NaviTask selectedRoute = null;
    /**
     * Position of selectedRoute in routeList, and -1 until a route is chosen.
     */
    protected int selectedIndex = -1;
    /**
     * Set by open on the outdoor path and by RouteCallback; updateLocation reads the flag and
     * clears it.
     */
    protected boolean outdoorPending = false;

    protected void handleSimulateNavi(MapParams msg) {
        PageManager.getInstance().parseRouteParams(msg);
        MapNavigator.getInstance().openPage("MapStateSimulateNavi");
    }

    protected void handleChangeStartEndPoint(MapParams msg) {
        ((ChangePointState) MapNavigator.getInstance().openPageWithParams("MapStateChangeStartEndPoint", msg))
                .registerCallback("changeStartEndPointCallback", new SetStartEndPointCallback(this));
    }

    /**
     * Returns false only when NaviController has no selected group. With a group it returns true
     * even when no task is built, and when tasks exist it selects and performs the first one.
     */
    protected boolean planRoutes() {
        RouteGroup group = NaviController.getInstance()
                .getSelectedItem();
        if (group != null) {
            routeList = TakeThereTaskFactory.getInstance().buildTasks(group, this);
            if (routeList.size() > 0) {
                selectedRoute = routeList.get(0);
                selectedIndex = 0;
                selectedRoute.perform();
            }

            return true;
        }

        return false;
    }

    @Override
    public void onEnter() {
        stateName = "MapStateRoute";
        pageNames.set(MapType.DXMapTypeIndoor.getCode(), "2DRoute");
        pageNames.set(MapType.DXMapTypeOutdoor.getCode(), "amapRoute");
        mapType = MapType.DXMapTypeIndoor;

        // Cleared on entry, so an updateLocation that arrives before the indoor route is ready
        // goes back to the previous page.
        outdoorPending = false;
    }

    @Override
    public void open(MapParams originMsg) {
        PageManager manager = PageManager.getInstance();
        if (manager.directionMode == DirectionMode.DirectionModeIndoorToIndoor) {
            setMapType(MapType.DXMapTypeIndoor);

            PopupManager.getInstance().showPopup(manager.getCurrentFragment().getView(),
                    "", Gravity.CENTER, 0, 0,
                    PopupManager.TYPE_LOADING);
            // Uses the trip mode PageManager already holds, and RouteCallback receives the
            // outcome.
            TripMode mode = PageManager.getInstance().tripMode;
            NaviController.getInstance().startTrip(mode, null, null, new RouteCallback(this));
        } else {
            setMapType(MapType.DXMapTypeOutdoor);
            manager.pushPage(currentPageName(), originMsg);
            // Set straight away, because no RouteCallback runs on this path.
            outdoorPending = true;
        }
    }

    @Override
    public void updateLocation(boolean bChange, MapActionListener listener) {
        // The start time is reset on every call, before either branch runs.
        NaviController.getInstance().resetStartTime();

        if (!outdoorPending) {
            PopupManager.getInstance().dismissPopup();
            MapNavigator.getInstance().popToPrevious();
        } else {
            outdoorPending = false;
            super.updateLocation(bChange, listener);
        }
    }

    @Override
    public void dispatchAction(MapParams msg) {
        if (msg.action.equals("startNavigation"))
            handleStartNavigation(msg);
        else if (msg.action.equals("startSimulate"))
            handleSimulateNavi(msg);
        else if (msg.action.equals("changeStartEndPoint"))
            handleChangeStartEndPoint(msg);
        else if (msg.action.equals("reversalStartEndPoint"))
            handleReversalStartEndPoint(msg);
        else
            super.dispatchAction(msg);
    }

    protected void handleReversalStartEndPoint(MapParams inMsg) {
        PageManager manager = PageManager.getInstance();
        manager.swapStartAndTarget();

        // After the swap, the message carries PageManager's new start and target fields; for
        // example, the old target's name becomes startName.
        MapParams msg = MapParams.forAction("setStartEndPoint");
        msg.put("startLon", manager.startLon);
        msg.put("startLat", manager.startLat);
        msg.put("startFloorId", manager.startFloorId);
        msg.put("startName", manager.startName);
        msg.put("startAddress", manager.startAddress);
        msg.put("startPoiType", manager.startType);
        msg.put("startPosMode", manager.startPosMode);

        msg.put("targetLon", manager.targetLon);
        msg.put("targetLat", manager.targetLat);
        msg.put("targetFloorId", manager.targetFloorId);
        msg.put("targetName", manager.targetName);
        msg.put("targetAddress", manager.targetAddress);
        msg.put("targetPoiType", manager.targetType);
        msg.put("targetPosMode", manager.targetPosMode);

        // NaviController is reset before the page shows the swapped points.
        NaviController.getInstance().reset();

        MapType type;
        // The indoor page is used only when both ends are indoor; a mix such as an indoor start
        // and an outdoor target uses the outdoor page.
        if (manager.startType.equals("indoor") && manager.targetType.equals("indoor"))
            type = MapType.DXMapTypeIndoor;
        else
            type = MapType.DXMapTypeOutdoor;

        setTrackingMode(UserTrackingMode.DXUserTrackingModeNone);
        if (mapType != type) {
            setMapType(type);
            manager.openPage(currentPageName(), msg);
        } else {
            runInPage(msg);
        }
    }

    protected void handleStartNavigation(final MapParams msg) {
        // GpsStartCallback keeps the message and parses it only once positioning reports code 0.
        IndoorLocationManager.getInstance().startPositioning(new GpsStartCallback(this, msg));
    }
}
