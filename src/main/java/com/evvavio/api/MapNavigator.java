/*
 * Keeps a registry of named map states (pageMap) and a stack of opened ones (pageStack), with
 * currentPage as the state that receives forwarded location, tracking, size and script events.
 * States must be registered before openPage or openPageWithParams can find them; each open pushes
 * onto the stack and makes the state current. Closing is deferred: the top state's updateLocation
 * gets a callback object that finishes the pop once the state reports back. Search and navigation
 * requests are built as MapParams, and POI ids fetched over HTTP return through a Handler to
 * handleRoutesResponse, which opens the POI state or falls back to scanning.
 */
package com.evvavio.api;

import android.os.Message;

import com.velsanix.foundation.utils.FileConstants;
import com.velsanix.foundation.utils.HttpUtils2;
import com.velsanix.foundation.utils.MapConfig;
import com.velsanix.map.interfaces.MapActionListener;
import com.velsanix.map.interfaces.MapParams;
import com.velsanix.map.interfaces.UserTrackingMode;
import com.soldalix.LocationFix;
import com.evvavio.mapstate.MapState;
import com.evvavio.mapstate.PlainMapState;
import com.evvavio.utlis.ErrorMessages;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapNavigator {

    /**
     * Created lazily on the first getInstance call. The public constructor can still build
     * separate instances that share none of this state.
     */
    private static MapNavigator instance = null;

    public String name = "";
    public double latitude = 0.0;
    public double longitude = 0;
    public String address = "";
    public String myPositionLabel = "我的位置";
    public String title = "";

    public double targetLatitude = 0.0;
    public double targetLongitude = 0.0;
    public String floorName = "";
    public String buildingName = "";
    public String deptName = "";

    public String searchKeyword = "";
    public String pageName = "";

    /**
     * Starts as a PlainMapState that is neither registered nor stacked, and reset sets it to null.
     * Every forwarder except handleJsMessage skips a null page.
     */
    MapState currentPage = null;
    /**
     * Holds the opened states, with the top last. The same registered instance can appear more
     * than once because the open methods append without checking. ExitPageCallback also edits this
     * list directly.
     */
    public ArrayList<MapState> pageStack = new ArrayList<MapState>();
    /**
     * Filled only by registerPage. The open methods look names up here alone, so an unregistered
     * name opens nothing and returns null.
     */
    private HashMap<String, MapState> pageMap = new HashMap<String, MapState>();
    /**
     * Only stored by setTrackingMode and read by getTrackingMode. applyTrackingMode forwards its
     * own argument, not this field.
     */
    public UserTrackingMode trackingMode = UserTrackingMode.DXUserTrackingModeNone;

    public static MapNavigator getInstance() {
        if (instance == null) {
            instance = new MapNavigator();
        }
        return instance;
    }

    public MapNavigator() {
        this.currentPage = new PlainMapState();
    }

    public void setTrackingMode(UserTrackingMode mode) {
        this.trackingMode = mode;
    }

    /**
     * This hook and the three below it have empty bodies, so their arguments have no effect.
     */
    public void onSearchChanged(String keyword) {
    }

    public void onLocationUpdate(double latitude, double longitude, String title, boolean shouldNavigate) {
    }

    public void onFloorChanged(String floorName) {
    }

    public void onRouteUpdate(double lat, double lng, String title, boolean shouldNavigate) {
    }

    public void applyTrackingMode(UserTrackingMode trackingMode) {
        MapState page = this.currentPage;
        if (page != null) {
            page.setTrackingMode(trackingMode);
        }
    }

    public void openScanPage() {
        openPage("MapStateScan");
    }

    /**
     * Appends type=1 to transferSearchUrl. For example, bdid "B1" and deptids "3,4" give
     * "...bdid=B1&type=1&deptids=3,4". PoisHandler delivers the reply to handleRoutesResponse.
     */
    public void fetchDeptPois(EvvaVioListener request, String bdid, String deptids) {
        HttpUtils2.startFetchAndNotify(MapConfig.getInstance().transferSearchUrl
                + "bdid=" + bdid + "&type=1&deptids=" + deptids, new PoisHandler(this, request));
    }

    /**
     * Only poiIds is used. keyword, view, arealType, resultList and dataType are overwritten by
     * fixed values, so every call shows indoor POIs on MapPage.
     */
    public void showPoiPage(String poiIds, String arealType, String view, String keyword, String resultList, String dataType) {
        MapParams params = MapParams.forAction("showPois");
        params.put("keyword", "");
        params.put("view", "MapPage");
        params.put("arealType", "indoor");
        params.put("poiIds", poiIds);
        params.put("resultList", "");
        params.put("dataType", "");
        openPageWithParams("MapStatePoi", params);
    }

    /**
     * Opens the scan state, not MapStatePoi. The poiIds and resultList keys are put with null
     * values.
     */
    public void searchPois(String keyword) {
        MapParams params = MapParams.forAction("showPois");
        params.put("keyword", keyword);
        params.put("page", "SearchResultPage");
        params.put("arealType", "indoor");
        params.put("dataType", "22");
        params.put("poiIds", null);
        params.put("resultList", null);
        openPageWithParams("MapStateScan", params);
    }

    /**
     * Same request as fetchDeptPois but with type=2, and the reply goes through a RoutesHandler to
     * the same parser.
     */
    public void fetchBuildingRoutes(EvvaVioListener request, String bdid, String deptids) {
        HttpUtils2.startFetchAndNotify(MapConfig.getInstance().transferSearchUrl
                + "bdid=" + bdid + "&type=2&deptids=" + deptids, new RoutesHandler(this, request));
    }

    /**
     * Coordinates are sent as strings through String.valueOf, so lat 31.2 becomes "31.2". The
     * route starts from the user's own position.
     */
    public void navigateToTarget(String targetName, String address, double lat, double lng, String floorId) {
        MapParams params = MapParams.forAction("takeToThere");
        params.put("endPosMode", "");
        params.put("funcName", "showRoutePoswithPos");
        params.put("targetName", targetName);
        params.put("targetPoiType", "indoor");
        params.put("targetAddress", address);
        params.put("targetLon", String.valueOf(lng));
        params.put("targetFloorId", floorId);
        params.put("startPosMode", "myPosition");
        params.put("targetLat", String.valueOf(lat));
        openPageWithParams("MapStateScan", params);
    }

    /**
     * Width and height are not used; any size change just pauses the current page.
     */
    public void onMapSizeChanged(int width, int height) {
        MapState page = this.currentPage;
        if (page != null) {
            page.onPause();
        }
    }

    public void notifyNavigationFinished() {
        if (this.currentPage != null) {
            MapParams params = MapParams.forAction("onNavigationFinished");
            this.currentPage.dispatchAction(params);
        }
    }

    public void onPause() {
    }

    public void applyLocation(LocationFix location) {
        MapState page = this.currentPage;
        if (page != null) {
            page.onLocationChanged(location);
        }
    }

    /**
     * Reopens the current page with these params without changing the stack.
     */
    public void dispatchPageEvent(MapParams params) {
        MapState page = this.currentPage;
        if (page != null) {
            page.open(params);
        }
    }

    /**
     * Hands the listener to the current page's changeTrackingMode.
     */
    public void setPageCallback(MapActionListener callback) {
        MapState page = this.currentPage;
        if (page != null) {
            page.changeTrackingMode(callback);
        }
    }

    /**
     * The registry is cleared as well, so pages must be registered again before any open call can
     * succeed.
     */
    public void reset() {
        this.currentPage = null;
        this.pageStack.clear();
        this.pageMap.clear();
    }

    public String getPageName() {
        return this.pageName;
    }

    public UserTrackingMode getTrackingMode() {
        return this.trackingMode;
    }

    public MapState getCurrentPage() {
        return this.currentPage;
    }

    public int getStackSize() {
        return this.pageStack.size();
    }

    /**
     * Unforced close with no follow-up listener.
     */
    public void popPage() {
        this.closeTopPage(false, null);
    }

    /**
     * Removes nothing itself: the top page's updateLocation receives a callback object that
     * completes the pop. With one page left, the close becomes an "onExitApp" request. It carries
     * ret 1 and forces the close when AppContext reports paused; otherwise it carries ret 0 and
     * keeps the caller's force. An empty stack does nothing.
     */
    public void closeTopPage(boolean force, MapActionListener callback) {
        if (this.pageStack.size() == 0) {
            return;
        } else if (this.pageStack.size() == 1) {
            MapParams params = MapParams.forCallback("onExitApp");
            if (AppContext.getInstance().isPaused()) {
                params.put("ret", 1);
                force = true;
            } else {
                params.put("ret", 0);
            }
            MapState page = this.pageStack.get(this.pageStack.size() - 1);
            if (page != null) {
                page.updateLocation(force, new PopStackMessageCallback(this, page, params, callback));
            }
        } else {
            MapState page = this.pageStack.get(this.pageStack.size() - 1);
            if (page == null) {
                return;
            }
            page.updateLocation(force, new StatePopCallback(this, page, callback));
        }
    }

    /**
     * Makes the same decisions as closeTopPage, but completes through PopStackCallback for the
     * last page and PopAndNotifyCallback otherwise.
     */
    public void closeTopPageAndNotify(boolean force, MapActionListener callback) {
        if (this.pageStack.size() == 0) {
            return;
        } else if (this.pageStack.size() == 1) {
            MapParams params = MapParams.forCallback("onExitApp");
            if (AppContext.getInstance().isPaused()) {
                params.put("ret", 1);
                force = true;
            } else {
                params.put("ret", 0);
            }
            MapState page = this.pageStack.get(this.pageStack.size() - 1);
            if (page != null) {
                page.updateLocation(force, new PopStackCallback(this, page, params, callback));
            }
        } else {
            MapState page = this.pageStack.get(this.pageStack.size() - 1);
            if (page == null) {
                return;
            }
            page.updateLocation(force, new PopAndNotifyCallback(this, page, callback));
        }
    }

    /**
     * Pops at once, without going through updateLocation, and only with at least two pages, so the
     * last page is never removed here. For example, [A,B,C] calls C.onResume, drops C and makes B
     * current.
     */
    public void popToPrevious() {
        if (this.pageStack != null) {
            if (this.pageStack.size() > 1) {
                MapState page = this.pageStack.get(this.pageStack.size() - 1);
                if (page == null) {
                    return;
                }
                page.onResume();
                this.pageStack.remove(this.pageStack.size() - 1);
                this.currentPage = this.pageStack.get(this.pageStack.size() - 1);
            }
        }
    }

    /**
     * Pushes nothing directly. If the top state's name differs, it closes the top and passes
     * pageName to SetCityCallback, which acts after the close. An empty stack or a matching name
     * does nothing.
     */
    public void pushPageIfDifferent(String pageName) {
        if (this.pageStack.size() == 0) {
            return;
        }
        if (pageName.equals(this.pageStack.get(this.pageStack.size() - 1).stateName)) {
            return;
        }
        this.closeTopPageAndNotify(false, new SetCityCallback(this, pageName));
    }

    public void sendToHost(int errorCode, String message) {
        AppContext.getInstance().notifyError(errorCode, message);
    }

    /**
     * Shared by PoisHandler and RoutesHandler. A message whose what is not MSG_RESULT reports
     * ErrorMessages entry 21, and a non-"0" error_code reports entry 18; both fall back to the
     * scan page. A JSONException is only printed, so the listener is not notified and no page
     * opens.
     */
    public void handleRoutesResponse(EvvaVioListener request, Message message) {
        if (message.what == FileConstants.MSG_RESULT) {
            String result = message.getData().getString("result");
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (!jsonObject.getString("error_code").equals("0")) {
                    request.onErrorOccurred(0, ErrorMessages.getMessage(18));
                    this.openScanPage();
                    return;
                }
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                String poiIds = "";
                int i = 0;
                // Joins each element's poiid with commas and no trailing comma, so
                // [{poiid:"a"},{poiid:"b"}] gives "a,b". An empty array gives "".
                while (i < jsonArray.length()) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    String poiId = obj.getString("poiid");
                    poiIds = poiIds + poiId;
                    if (i < jsonArray.length() - 1) {
                        poiIds = poiIds + ",";
                    }
                    i += 1;
                }
                this.showPoiPage(poiIds, "indoor",
                        "MapPage", "", "", "");
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
        } else {
            request.onErrorOccurred(0, ErrorMessages.getMessage(21));
            this.openScanPage();
        }
    }

    /**
     * Sets currentPage and pushes before calling open(null), even when the page is already on top.
     */
    public MapState openPage(String pageName) {
        MapState page = this.pageMap.get(pageName);
        if (page == null) {
            return null;
        }
        this.currentPage = page;
        this.pageStack.add(page);
        page.open(null);
        return page;
    }

    /**
     * Same as openPage, but hands the given params to open.
     */
    public MapState openPageWithParams(String pageName, MapParams params) {
        MapState page = this.pageMap.get(pageName);
        if (page == null) {
            return null;
        }
        this.currentPage = page;
        this.pageStack.add(page);
        page.open(params);
        return page;
    }

    protected void onReset() {
    }

    /**
     * Re-registering a name replaces the mapping, but earlier instances already on the stack stay
     * there.
     */
    public void registerPage(String pageName, MapState page) {
        this.pageMap.put(pageName, page);
    }

    /**
     * Always forces the close, whatever the stack size, and ExitPageCallback finishes the pop.
     */
    public void closeTopPageWithResult(MapActionListener callback) {
        if (this.pageStack.size() == 0) {
            return;
        }
        MapState page = this.pageStack.get(this.pageStack.size() - 1);
        if (page == null) {
            return;
        }
        page.updateLocation(true, new ExitPageCallback(this, page, callback));
    }

    /**
     * "invokeCallback" actions are posted to the current page as messages; every other action is
     * dispatched to it.
     */
    public void handleJsMessage(MapParams params) {
        if (params.action.equals("invokeCallback")) {
            currentPage.postMessage(params);
        } else {
            currentPage.dispatchAction(params);
        }
    }
}
