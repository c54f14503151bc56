/*
 * Runs the route-planning page: picking a trip mode, showing the routes found and starting
 * navigation. initViews builds a three-page container with the map view on page 0, the trip-mode
 * selector on page 1, and on page 2 two result lists, of which only one is shown at a time.
 * Choosing a mode calls NaviController.startTrip with this fragment as the RouteCallback. The
 * on*Route methods then clear the map, build one overlay per route group and fill the list that
 * matches the mode. Selecting in a list highlights or draws that overlay and reports the group
 * index back to NaviController. Button actions are sent to MapNavigator as MapParams messages.
 * Start and target data live in PageManager, which refreshRoutes, updateModeSelector and
 * dispatchMessage all read or change.
 */
package com.evvavio.views;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.velsanix.foundation.utils.GeoMath;
import com.velsanix.foundation.utils.MapConfig;
import com.velsanix.foundation.utils.NavModeDialog;
import com.velsanix.map.interfaces.MapParams;
import com.velsanix.map.interfaces.PageManager;
import com.velsanix.map.interfaces.TripMode;
import com.velsanix.map.page.BaseFragment2;
import com.evvavio.api.MapNavigator;
import com.evvavio.navi.NaviController;
import com.evvavio.navi.RouteCallback;
import com.evvavio.overlay.BusRouteData;
import com.evvavio.overlay.DXRouteOverlay;
import com.evvavio.overlay.NaviRouteOverlay;
import com.evvavio.overlay.NaviRouteSegment;
import com.evvavio.overlay.NaviPathRouteSegment;
import com.evvavio.overlay.RouteGroup;
import com.evvavio.overlay.RouteGroupList;
import com.evvavio.overlay.RouteMarkerOverlay;
import com.evvavio.overlay.RouteSegment;
import com.evvavio.overlay.RouteSegment2;
import com.evvavio.utlis.CoordUtils;
import com.evvavio.utlis.UiHelper;
import com.evvavio.utlis.ViewUtils;
import com.evvavio.views.component.DXMapView;
import com.evvavio.views.component.DXRouteTransitListView;
import com.evvavio.views.component.DXSubwayRouteTransitListView;
import com.evvavio.views.component.FloorItem;
import com.evvavio.views.component.PagedContainer;
import com.evvavio.views.component.RouteInfo;
import com.evvavio.views.component.RouteItem;
import com.evvavio.views.component.RouteListener;
import com.evvavio.views.component.RouteSelectListener;
import com.evvavio.views.component.RouteSelectListener2;
import com.evvavio.views.component.RouteSelectView;

import java.util.ArrayList;
import java.util.List;

public class RouteResultFragment extends BaseFragment2 implements RouteCallback, RouteListener, RouteSelectListener, RouteSelectListener2 {

    /**
     * Created in onCreateView and shown by onRouteClicked, so it is null until the view has been
     * created.
     */
    private NavModeDialog routeDialog;

    /**
     * The one map that every route overlay draws on. Each result callback clears it before
     * drawing.
     */
    protected DXMapView mapView;
    /**
     * Set in initViews and used as the context for the lists and every route overlay.
     */
    protected Context context2;
    /**
     * Has three pages: 0 holds the map, 1 the mode selector and 2 the bottom result area.
     */
    protected PagedContainer pagedContainer;
    /**
     * Shows drive, taxi and walk results as FloorItem entries.
     */
    protected DXRouteTransitListView routeTransitList;
    /**
     * Shows bus and subway results as RouteInfo entries.
     */
    protected DXSubwayRouteTransitListView subwayRouteList;
    /**
     * The same RouteSelectView that initViews adds to page 1. updateModeSelector drives its
     * selection.
     */
    protected RouteSelectView modeSelector;
    protected RelativeLayout bottomContainer;

    /**
     * Set to rootLayout at the end of initViews and returned from onCreateView.
     */
    protected View rootView;
    
    //region onclick
    @Override
    public void onGoBack() {
        // isRepeatedClick drops a tap that follows another too quickly, so only one goBack message
        // is sent.
        if (ViewUtils.isRepeatedClick()) return;

        MapParams params = MapParams.forAction("goBack");
        MapNavigator.getInstance().handleJsMessage(params);
    }

    @Override
    public void refreshRoutes() {
        // Swaps start and target in PageManager, then applies the current trip mode again through
        // updateModeSelector. That method can still switch to walking when the swapped points are
        // 2000 m apart or less.
        PageManager.getInstance().swapStartAndTarget();
        int tripMode = PageManager.getInstance().tripMode.getCode();
        updateModeSelector(tripMode);
    }

    @Override
    public void onSetStartPoint() {
        if (ViewUtils.isRepeatedClick()) return;

        // Sends the current PageManager start type and both position modes with pointType
        // startPoint.
        MapParams params = MapParams.forAction("changeStartEndPoint");
        params.put("pointType", "startPoint");
        params.put("arealType", PageManager.getInstance().startType);
        params.put("startPosMode", PageManager.getInstance().startPosMode);
        params.put("targetPosMode", PageManager.getInstance().targetPosMode);

        MapNavigator.getInstance().handleJsMessage(params);
    }

    @Override
    public void onSetEndPoint() {
        if (ViewUtils.isRepeatedClick()) return;

        // Sends the same message as onSetStartPoint except that pointType is endPoint.
        MapParams params = MapParams.forAction("changeStartEndPoint");
        params.put("pointType", "endPoint");
        params.put("arealType", PageManager.getInstance().startType);
        params.put("startPosMode", PageManager.getInstance().startPosMode);
        params.put("targetPosMode", PageManager.getInstance().targetPosMode);

        MapNavigator.getInstance().handleJsMessage(params);
    }

    @Override
    public void onRouteSelectionChanged(RouteInfo curItem, RouteInfo preItem) {
        // The previous route's overlay is cleared so that only the newly selected route stays on
        // the map.
        if (preItem != null && preItem.overlay != null) {
            ((NaviRouteOverlay)preItem.overlay).clear();
        }
        if (curItem != null && curItem.overlay != null) {
            NaviRouteOverlay curOverlay = (NaviRouteOverlay) curItem.overlay;
            // Clearing the current overlay before drawRoute means drawRoute starts from an empty
            // overlay.
            curOverlay.clear();
            curOverlay.drawRoute();
            curOverlay.zoomToFit();
        }
        // With a null current item nothing is drawn and no route is selected in NaviController.
        if (curItem != null) NaviController.getInstance().selectRoute(curItem.index);
    }

    @Override
    public void onTripModeSelected(RouteItem item) {
        // modeCode is used as a TripMode ordinal. It is stored in PageManager before the request
        // is made.
        PageManager.getInstance().tripMode = TripMode.values()[item.modeCode];
        // Drive, taxi and walk use routeTransitList, while bus and subway use subwayRouteList.
        // Each branch empties both lists so that no earlier results stay visible while the new
        // request runs. Any other mode leaves the visibility as it is.
        if (PageManager.getInstance().tripMode == TripMode.TripModeTypeDrive
                || PageManager.getInstance().tripMode == TripMode.TripModeTypeTaxi
                || PageManager.getInstance().tripMode == TripMode.TripModeTypeWalk) {

            routeTransitList.clearRoutes();
            routeTransitList.setVisibility(View.VISIBLE);
            subwayRouteList.setVisibility(View.GONE);
            subwayRouteList.reset();
        } else if (PageManager.getInstance().tripMode == TripMode.TripModeTypeBus
                || PageManager.getInstance().tripMode == TripMode.TripModeTypeSubway) {

            subwayRouteList.reset();
            routeTransitList.setVisibility(View.GONE);
            subwayRouteList.setVisibility(View.VISIBLE);
            routeTransitList.clearRoutes();
        }

        // Passing this fragment as the callback makes the results arrive in onDriveRoute,
        // onWalkRoute, onTaxiRoute, onBusRoute, onSubwayRoute or onNaviMessage.
        NaviController.getInstance().startTrip(PageManager.getInstance().tripMode, null, null, this);
    }

    @Override
    public void onRouteClicked(RouteInfo current) {
        NaviRouteOverlay curOverlay = (NaviRouteOverlay) current.overlay;
        
        // The dialog offers simulated or real navigation. NaviStartDialogCallback handles the
        // choice.
        routeDialog.show();
    }

    /**
     * Puts the chosen overlay on top at full opacity and zooms to it, while the others go to half
     * opacity at a low z-index. Example: with item ids 1 and 2 and current 2, item 2 gets alpha
     * 1.0 and z 1000, and item 1 gets alpha 0.5 and z 5.
     */
    @Override
    public void highlightRoute(List<FloorItem> items, int current) {
        for (int i = 0; i < items.size(); i++) {
            RouteMarkerOverlay curOverlay = (RouteMarkerOverlay) items.get(i).data;
            if (items.get(i).id == current) {
                curOverlay.setAlpha(1.0f);
                curOverlay.setZIndex(1000.0f);
                curOverlay.zoomToFit();
            }
            else {
                curOverlay.setAlpha(0.5f);
                curOverlay.setZIndex(5.0f);
            }
        }

        // current is the group index kept in the item id, not the position in items. Groups without
        // a selected route are left out of items, so the two can differ.
        NaviController.getInstance().selectRoute(current);
    }

    @Override
    public void onStartNavigation(FloorItem target) {
        if (ViewUtils.isRepeatedClick()) return;

        // Sends startNavigation with no parameters. The target item is not read.
        MapParams params = MapParams.forAction("startNavigation");
        MapNavigator.getInstance().handleJsMessage(params);
    }

    @Override
    public void onSimulateNavigation(FloorItem target) {
        if (ViewUtils.isRepeatedClick()) return;

        // Opens the simulation page directly instead of sending a message through handleJsMessage.
        MapNavigator.getInstance().openPage("MapStateSimulateNavi");
    }

    //endregion

    //region route result
    @Override
    public void onNaviMessage(String message) {
        // The message goes into both lists, so whichever list is visible shows it.
        mapView.getAMap().clear();
        routeTransitList.showMessage(message);
        subwayRouteList.showMessage(message);
    }

    /**
     * Draws each group's selected route as a 13 dp line with its markers hidden, and builds one
     * list entry for each route drawn. The entry id is the group index, name is the group label,
     * code is the formatted score, and data holds the overlay that highlightRoute changes. Groups
     * without a selected route are skipped. Example: if group 0 has none, the list holds ids 1 and
     * 2, and selectItem(0) picks the entry for group 1.
     */
    @Override
    public void onDriveRoute(RouteGroupList result, int current) {
        mapView.getAMap().clear();

        List<FloorItem> targets = new ArrayList<FloorItem>();

        int numRoutes = result.getGroups().size();
        for (int i = 0; i < numRoutes; i++) {
            RouteGroup group = (RouteGroup) result.getGroups().get(i);
            RouteSegment2 curRoute = group.getSelectedRoute();

            // show route in map
            if (curRoute != null) {
                // Every selected route is expected to be a NaviRouteSegment, which is the type the
                // cast requires.
                NaviRouteSegment segment = (NaviRouteSegment) curRoute;
                RouteMarkerOverlay curOverlay = new RouteMarkerOverlay(context2, mapView.getAMap(), segment.naviPath);
                curOverlay.setLineWidth(UiHelper.dpToPxInt(13));
                curOverlay.setMarkersVisible(false);
                curOverlay.clear();
                curOverlay.addToMap();
                // Each overlay zooms to fit as it is added, so the last group drawn sets the final
                // camera view.
                curOverlay.zoomToFit();

                FloorItem targetItem = new FloorItem();
                targetItem.id = i;
                targetItem.name = group.getLabel();
                targetItem.code = UiHelper.formatDistance(group.getScore());
                targetItem.type = UiHelper.formatDuration(group.getTime());
                targetItem.data = curOverlay;
                targets.add(targetItem);
            }
        }

        // When no group had a selected route, the list shows the no-route message instead of any
        // entries.
        if (targets.size() == 0) {
            routeTransitList.showMessage("无可通行路线，请选择其他交通方式。");
        }
        else {
            routeTransitList.setRoutes(targets);
            routeTransitList.selectItem(0);
        }
    }

    /**
     * Works the same way as onDriveRoute, but each selected route must be a NaviPathRouteSegment,
     * and its naviPath2 is drawn.
     */
    @Override
    public void onWalkRoute(RouteGroupList result, int current) {
        mapView.getAMap().clear();

        List<FloorItem> targets = new ArrayList<FloorItem>();

        int numRoutes = result.getGroups().size();
        for (int i = 0; i < numRoutes; i++) {
            RouteGroup group = (RouteGroup) result.getGroups().get(i);
            RouteSegment2 curRoute = group.getSelectedRoute();

            // show walk route in map
            if (curRoute != null) {
                NaviPathRouteSegment segment = (NaviPathRouteSegment) curRoute;
                RouteMarkerOverlay curOverlay = new RouteMarkerOverlay(context2, mapView.getAMap(), segment.naviPath2);
                curOverlay.setLineWidth(UiHelper.dpToPxInt(13));
                curOverlay.setMarkersVisible(false);
                curOverlay.clear();
                curOverlay.addToMap();
                curOverlay.zoomToFit();

                FloorItem targetItem = new FloorItem();
                targetItem.id = i;
                targetItem.name = group.getLabel();
                targetItem.code = UiHelper.formatDistance(group.getScore());
                targetItem.type = UiHelper.formatDuration(group.getTime());
                targetItem.data = curOverlay;
                targets.add(targetItem);
            }
        }

        if (targets.size() == 0) {
            routeTransitList.showMessage("无可通行路线，请选择其他交通方式。");
        }
        else {
            routeTransitList.setRoutes(targets);
            routeTransitList.selectItem(0);
        }
    }

    /**
     * Builds the same display as onDriveRoute, using NaviRouteSegment and naviPath.
     */
    @Override
    public void onTaxiRoute(RouteGroupList result, int current) {
        mapView.getAMap().clear();

        List<FloorItem> targets = new ArrayList<FloorItem>();

        int numRoutes = result.getGroups().size();
        for (int i = 0; i < numRoutes; i++) {
            RouteGroup group = (RouteGroup) result.getGroups().get(i);
            RouteSegment2 curRoute = group.getSelectedRoute();

            // show route in map
            if (curRoute != null) {
                NaviRouteSegment segment = (NaviRouteSegment) curRoute;
                RouteMarkerOverlay curOverlay = new RouteMarkerOverlay(context2, mapView.getAMap(), segment.naviPath);
                curOverlay.setLineWidth(UiHelper.dpToPxInt(13));
                curOverlay.setMarkersVisible(false);
                curOverlay.clear();
                curOverlay.addToMap();
                curOverlay.zoomToFit();

                FloorItem targetItem = new FloorItem();
                targetItem.id = i;
                targetItem.name = group.getLabel();
                targetItem.code = UiHelper.formatDistance(group.getScore());
                targetItem.type = UiHelper.formatDuration(group.getTime());
                targetItem.data = curOverlay;
                targets.add(targetItem);
            }
        }

        if (targets.size() == 0) {
            routeTransitList.showMessage("无可通行路线，请选择其他交通方式。");
        }
        else {
            routeTransitList.setRoutes(targets);
            routeTransitList.selectItem(0);
        }
    }

    /**
     * Skips any group whose selected route is missing or is not BusRouteData. For the rest it
     * builds a NaviRouteOverlay 7 dp wide with markers shown. No draw call is made here:
     * onRouteSelectionChanged calls drawRoute on the overlay of the selected entry.
     * RouteInfo.index keeps the group index i, so skipped groups leave gaps in the numbering.
     */
    @Override
    public void onBusRoute(RouteGroupList result, int current) {
        mapView.getAMap().clear();

        List<RouteInfo> targets = new ArrayList<RouteInfo>();
        DXRouteOverlay curOverlay;

        int numRoutes = result.getGroups().size();
        for (int i = 0; i < numRoutes; i++) {
            RouteGroup group = (RouteGroup) result.getGroups().get(i);
            RouteSegment2 curRoute = group.getSelectedRoute();

            // show route in map
            if (curRoute == null) continue;
            if (!(curRoute instanceof BusRouteData)) continue;

            RouteSegment segment = ((BusRouteData)curRoute).segment;
            // The overlay is built from the bus segment together with the route's start and end
            // points.
            curOverlay = new NaviRouteOverlay(context2, mapView.getAMap(), segment, curRoute.startInfo.point, curRoute.endInfo.point);
            curOverlay.setMarkersVisible(true);
            curOverlay.setLineWidth(UiHelper.dpToPxInt(7));
            curOverlay.zoomToFit();

            RouteInfo targetItem = new RouteInfo();
            targetItem.index = i;
            targetItem.title = CoordUtils.getRouteTitle(segment);
            targetItem.summary = CoordUtils.getRouteSummary(segment);
            targetItem.overlay = curOverlay;
            targetItem.steps = CoordUtils.getRouteDetail(segment);
            targetItem.tags = CoordUtils.getGroupExtra(group);
            targets.add(targetItem);
        }

        if (targets.size() == 0) {
            subwayRouteList.showMessage("无可通行路线，请选择其他交通方式。");
        }
        else {
            // setPage(0) shows the first built entry, which may not belong to group 0.
            subwayRouteList.setRoutes(targets);
            subwayRouteList.setPage(0);
        }
    }       

    /**
     * Works the same way as onBusRoute and also fills subwayRouteList.
     */
    @Override
    public void onSubwayRoute(RouteGroupList result, int current) {
        mapView.getAMap().clear();

        List<RouteInfo> targets = new ArrayList<RouteInfo>();
        DXRouteOverlay curOverlay;

        int numRoutes = result.getGroups().size();
        for (int i = 0; i < numRoutes; i++) {
            RouteGroup group = (RouteGroup) result.getGroups().get(i);
            RouteSegment2 curRoute = group.getSelectedRoute();

            // show route in map
            if (curRoute == null) continue;
            if (!(curRoute instanceof BusRouteData)) continue;

            RouteSegment segment = ((BusRouteData)curRoute).segment;
            curOverlay = new NaviRouteOverlay(context2, mapView.getAMap(), segment, curRoute.startInfo.point, curRoute.endInfo.point);
            curOverlay.setMarkersVisible(true);
            curOverlay.setLineWidth(UiHelper.dpToPxInt(7));
            curOverlay.zoomToFit();

            RouteInfo targetItem = new RouteInfo();
            targetItem.index = i;
            targetItem.title = CoordUtils.getRouteTitle(segment);
            targetItem.summary = CoordUtils.getRouteSummary(segment);
            targetItem.overlay = curOverlay;
            targetItem.steps = CoordUtils.getRouteDetail(segment);
            targetItem.tags = CoordUtils.getGroupExtra(group);
            targets.add(targetItem);
        }

        if (targets.size() == 0) {
            subwayRouteList.showMessage("无可通行路线，请选择其他交通方式。");
        }
        else {
            subwayRouteList.setRoutes(targets);
            subwayRouteList.setPage(0);
        }
    }

    /**
     * Indoor results are not displayed on this page.
     */
    @Override
    public void onIndoorRoute(RouteGroupList result, int current) {
    }
    //endregion

    public void updateModeSelector(int tripMode) {
        // Starting and navigating are enabled only when the start is the user's own position. A
        // null startPosMode counts as not matching.
        if ("myPosition".equals(PageManager.getInstance().startPosMode)) {
            routeTransitList.setStartEnabled(true);
            subwayRouteList.setNavEnabled(true);
        }
        else {
            routeTransitList.setStartEnabled(false);
            subwayRouteList.setNavEnabled(false);
        }
        // The straight-line distance between start and target decides the walking default below.
        double distance = GeoMath.distanceMeters(PageManager.getInstance().startLon, PageManager.getInstance().startLat, PageManager.getInstance().targetLon, PageManager.getInstance().targetLat);
        // short trips default to walking when walking is offered
        if (distance <= 2000) {
            for (int i=0; i<MapConfig.getInstance().tripModes.length; i++) {
                if (MapConfig.getInstance().tripModes[i] == TripMode.TripModeTypeWalk.getCode()) {
                    tripMode = TripMode.TripModeTypeWalk.getCode();
                    break;
                }
            }
        }
        // selected is the position of the mode in tripModes, not the mode code. If the mode is not
        // configured it stays 0, the first configured mode, and if the mode appears more than once
        // the last match wins. Example: with tripModes holding codes {3, 1, 2} and a requested
        // mode of 2, selected is 2.
        int selected = 0;
        for (int i=0; i<MapConfig.getInstance().tripModes.length; i++) {
            if (MapConfig.getInstance().tripModes[i] == tripMode) {
                selected = i;
            }
        }
        modeSelector.setEndText(PageManager.getInstance().targetName);
        modeSelector.setStartText(PageManager.getInstance().startName);
        modeSelector.selectItem(selected);
    }
    
    @Override
    public void dispatchMessage(MapParams params) {
        // Both actions load the new start and target into PageManager. The selector then starts
        // from the configured default trip mode, which updateModeSelector can still change to
        // walking.
        if (params.action.equals("takeToThere") || params.action.equals("setStartEndPoint")) {
            PageManager.getInstance().parseRouteParams(params);
            PageManager.getInstance().updateTripMode();
            updateModeSelector(MapConfig.getInstance().defaultTripMode);
        }
    }

    /**
     * initViews must run first, because viewCreated and flushPendingMessages lead to
     * dispatchMessage, which uses modeSelector and the lists that initViews creates.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initViews(this.getActivity(), savedInstanceState);

        // Built here because the dialog needs the attached activity, which the constructor does
        // not have.
        routeDialog = new NavModeDialog(getActivity(), "请选择导航模式",
                "模拟导航", "开始导航", new NaviStartDialogCallback(this));
        
        viewCreated = true;
        flushPendingMessages();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mapView exists only after initViews, so the lifecycle call is forwarded only when it has
        // been created.
        if (mapView != null) mapView.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) mapView.onResume();
    }

    /**
     * Builds the full-size root layout and its three-page container, then puts the selector, the
     * map and the bottom result area on pages 1, 0 and 2. Both result lists start hidden, and
     * onTripModeSelected shows the one that matches the mode.
     */
    public void initViews(Context context, Bundle savedInstanceState) {
        context2 = context;

        rootLayout = new RelativeLayout(context);
        ViewGroup.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.setLayoutParams(lp);
        pagedContainer = new PagedContainer(context, 3);
        pagedContainer.attachTo(rootLayout);

        // trip mode selector
        RouteSelectView navSelector = new RouteSelectView(context, new TripModeList(this));
        navSelector.setEndText(PageManager.getInstance().targetName);
        navSelector.setStartText(PageManager.getInstance().startName);
        navSelector.setSelectListener(this);
        navSelector.setLayoutParams(UiHelper.newLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        pagedContainer.getPage(1).addView(navSelector);
        modeSelector = navSelector;

        // map view
        mapView = new DXMapView(context);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mapView.setLayoutParams(params);
        mapView.initMap(savedInstanceState, 2);
        pagedContainer.getPage(0).addView(mapView);

        bottomContainer = UiHelper.newRelativeLayout(getActivity(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams rlp = UiHelper.newRelativeLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // alignWithParent makes a rule that points to a missing anchor view fall back to the
        // parent's edges.
        rlp.alignWithParent = true;
        bottomContainer.setGravity(Gravity.BOTTOM);
        bottomContainer.setLayoutParams(rlp);
        bottomContainer.setBackgroundColor(Color.WHITE);
        pagedContainer.getPage(2).addView(bottomContainer);

        routeTransitList = new DXRouteTransitListView(context2);
        routeTransitList.setSelectListener(this);
        routeTransitList.setLayoutParams(UiHelper.newLinearLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        routeTransitList.setVisibility(View.GONE);
        bottomContainer.addView(routeTransitList);

        subwayRouteList = new DXSubwayRouteTransitListView(context2);
        subwayRouteList.setListener(this);
        subwayRouteList.setLayoutParams(UiHelper.newLinearLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        subwayRouteList.setVisibility(View.GONE);
        bottomContainer.addView(subwayRouteList);

        rootView = rootLayout;

        return;
    }
}
