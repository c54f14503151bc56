/*
 * Drives the main map screen. It picks the indoor or outdoor map type from the configuration and
 * the user's location, opens the map page with an initial camera, and routes page actions to
 * handlers that open child states or send results back. open and onPause share firstLaunch, so the
 * follow-the-user camera is applied only once, by whichever call first finds the user indoors.
 * Child states opened by the handlers get callbacks bound back to this object. The goBack action
 * asks for confirmation before the top page is closed.
 */
package com.evvavio.mapstate;

import static com.velsanix.map.interfaces.MapType.DXMapTypeIndoor;
import static com.velsanix.map.interfaces.MapType.DXMapTypeOutdoor;
import static com.velsanix.map.interfaces.UserTrackingMode.DXUserTrackingModeFollow;
import static com.velsanix.map.interfaces.UserTrackingMode.DXUserTrackingModeNone;

import com.velsanix.foundation.utils.GeoBounds;
import com.velsanix.foundation.utils.MapConfig;
import com.velsanix.foundation.utils.NavModeDialog;
import com.velsanix.foundation.utils.SdkConfig;
import com.velsanix.map.interfaces.MapParams;
import com.velsanix.map.interfaces.MapType;
import com.velsanix.map.interfaces.PageManager;
import com.velsanix.map.interfaces.UserTrackingMode;
import com.velsanix.wktinterface.LOG;
import com.soldalix.IndoorLocationManager;
import com.evvavio.api.AppContext;
import com.evvavio.api.MapNavigator;

/**
 * The main map state.
 *
 */
public class MainMapState extends MapState {
  /**
   * Cleared after the first indoor launch is handled by open or onPause; while it is true, either
   * method may force follow mode and centre on the last fix.
   */
  protected boolean firstLaunch = true;

  @Override
  public void onEnter() {
    // Set the current state to Scan
    stateName = "MapStateScan";

    // Page names are stored at the index of each map type's code, so the indoor and outdoor types
    // each resolve to their own page.
    pageNames.set(DXMapTypeIndoor.getCode(), "MapPage");
    pageNames.set(DXMapTypeOutdoor.getCode(), "amap");

    // With indoorAmapEnabled set, the outdoor type is chosen whatever the location; otherwise the
    // indoor type is used.
    if (MapConfig.getInstance().indoorAmapEnabled) {
      mapType = DXMapTypeOutdoor;
    } else {
      mapType = DXMapTypeIndoor;
    }
  }

  @Override
  public void open(MapParams params) {
    // Recomputed here with the same rule as onEnter, so the flag's value at open time decides the
    // type.
    mapType = MapConfig.getInstance().indoorAmapEnabled ? DXMapTypeOutdoor : DXMapTypeIndoor;

    final IndoorLocationManager locationManager = IndoorLocationManager.getInstance();
    // Looked up before the branch but used only in the first-launch path.
    String levelName =
            MapConfig.getInstance().getFloorName(locationManager.lastFix.floorId);

    // On the first indoor open the view follows the user from the last fix at zoom level 20 and
    // the caller's params are ignored; later opens, and opens while not indoors, take the else
    // branch.
    if (firstLaunch && locationManager.isIndoor()) {
      UserTrackingMode newTrackingMode = DXUserTrackingModeFollow;

      setTrackingMode(newTrackingMode);

      MapParams newParams = MapParams.forAction("initPage");
      newParams.put("type", "lookat");
      newParams.put("lon", locationManager.lastFix.easting);
      newParams.put("lat", locationManager.lastFix.northing);
      newParams.put("floorId", levelName);
      newParams.put("level", 20);
      newParams.put("userTrackingMode", newTrackingMode.getCode());

      PageManager.getInstance().pushPage(currentPageName(), newParams);
      // Cleared only after the page is pushed, so onPause will not repeat the follow setup.
      firstLaunch = false;
    } else {
      // With indoorAmapEnabled the caller's params are replaced by a view of the configured centre
      // at level 19 with tracking off; otherwise they are passed through unchanged.
      if (MapConfig.getInstance().indoorAmapEnabled) {
        params = MapParams.forAction("initPage");
        params.put("type", "lookat");
        params.put("lon", MapConfig.getInstance().center.lng);
        params.put("lat", MapConfig.getInstance().center.lat);
        params.put("level", 19);
        params.put("userTrackingMode", DXUserTrackingModeNone.getCode());
      }

      PageManager.getInstance().pushPage(currentPageName(), params);
    }
  }

  /**
   * Handles a change of the location type.
   */
  @Override
  public void onPause() {
    LOG.d("processLocationTypeChange", "onChanged");

    final IndoorLocationManager locationManager = IndoorLocationManager.getInstance();

    // Same first-launch test as open; whichever of the two runs first with the user indoors
    // consumes firstLaunch.
    if (firstLaunch && locationManager.isIndoor()) {
      UserTrackingMode newTrackingMode = DXUserTrackingModeFollow;

      setTrackingMode(newTrackingMode);
      // Unlike open, this path updates the existing view through updateTrackingMode instead of
      // pushing a new page.
      updateTrackingMode(newTrackingMode);
      LOG.d("processLocationTypeChange", "start");

      firstLaunch = false;
    } else {
      // With tracking off nothing is recentred; any other mode refreshes the view around the last
      // fix.
      if (getTrackingMode() == DXUserTrackingModeNone) {
        return;
      }

      updateTrackingMode(getTrackingMode());
    }
  }

  @Override
  public void dispatchAction(MapParams params) {
    // Actions are matched by exact string; anything unmatched goes to the base MapState handler.
    if (params.action.equals("openMainPoiPage")) {
      openPoiPage(params);
    } else if (params.action.equals("openSearchPage")) {
      openSearchPage(params);
    } else if (params.action.equals("openVoiceSearch")) {
      openVoiceSearch(params);
    } else if (params.action.equals("toOutdoorMap")) {
      switchToOutdoorMap(params);
    } else if (params.action.equals("toIndoorMap")) {
      switchToIndoorMap(params);
    } else if (params.action.equals("showRoute")) {
      showRoute(params);
    } else if (params.action.equals("showPoiById")) {
      showPoiById(params);
    } else if (params.action.equals("showPois")) {
      showPois(params);
    } else if (params.action.equals("showPoiDetail")) {
      showPoiDetail(params);
    } else if (params.action.equals("changeUserTrackingMode")) {
      // The mode is not changed here. Positioning is started, and GpsStatusListener applies the
      // change only when it gets result code 0.
      registerGpsListener();
    } else if (params.action.equals("openBuildList")) {
      openBuildingList(params);
    } else if (params.action.equals("mapInitFinished")) {
      // Once the map page reports it is ready, the loading dialog is dismissed and the page is
      // made visible.
      AppContext.getInstance().dismissDialog();

      PageManager.getInstance().setCurrentFragmentVisible(true);
    } else if (params.action.equals("mapInitFailed")) {
      // The page's message is forwarded with error code 110; the cast requires msg to be a String
      // or null.
      String msg = (String) params.get("msg");

      AppContext.getInstance().notifyErrorAndReset(110, msg);
    } else if (params.action.equals("onWebviewTimeOut")) {
      // A web view timeout is reported as fatal with code 120 and a fixed text.
      AppContext.getInstance().notifyFatalError(120, "内存不足，请清理内存后再再次打开地图");
    } else if (params.action.equals("goBack")) {
      boolean forceGoBack;
      Object value = params.get("forceGoBack");

      // A missing forceGoBack counts as false; a value that is present must be a Boolean, or the
      // cast throws.
      forceGoBack = (value == null) ? false : (Boolean) value;
      // GoBackDialogListener closes the top page, passing forceGoBack along, only when the dialog
      // reports choice 0.
      NavModeDialog dialog =
              new NavModeDialog(PageManager.getInstance().activity,
                      "确定退出地图？",
                      "确定",
                      "取消",
                      new GoBackDialogListener(this, forceGoBack));

      dialog.show();
    } else {
      super.dispatchAction(params);
    }
  }

  /**
   * Recentres on the last location fix with the given tracking mode. The target type follows the
   * indoor check unless indoorAmapEnabled forces outdoor. If that differs from the current type,
   * the page for the new type is opened; otherwise the same initPage params run in the current
   * page. Both branches build identical params at zoom level 20.
   */
  protected void updateTrackingMode(UserTrackingMode newTrackingMode) {
    final IndoorLocationManager locationManager = IndoorLocationManager.getInstance();
    String levelName =
            MapConfig.getInstance().getFloorName(locationManager.lastFix.floorId);
    MapType newMapType;

    if (locationManager.isIndoor()) {
      newMapType = DXMapTypeIndoor;
    } else {
      newMapType = DXMapTypeOutdoor;
    }

    if (MapConfig.getInstance().indoorAmapEnabled) {
      newMapType = DXMapTypeOutdoor;
    }

    // Example: the user is indoors, the flag is off and mapType is outdoor, so newMapType is
    // indoor; setMapType then runs before openPage. When the types are equal, runInPage is used
    // instead.
    if (mapType != newMapType) {
      setMapType(newMapType);
      MapParams newParams = MapParams.forAction("initPage");

      newParams.put("type", "lookat");
      newParams.put("lon", locationManager.lastFix.easting);
      newParams.put("lat", locationManager.lastFix.northing);
      newParams.put("floorId", levelName);
      newParams.put("level", 20);
      newParams.put("userTrackingMode", newTrackingMode.getCode());

      PageManager.getInstance().openPage(currentPageName(), newParams);
    } else {
      MapParams newParams = MapParams.forAction("initPage");

      newParams.put("type", "lookat");
      newParams.put("lon", locationManager.lastFix.easting);
      newParams.put("lat", locationManager.lastFix.northing);
      newParams.put("floorId", levelName);
      newParams.put("level", 20);
      newParams.put("userTrackingMode", newTrackingMode.getCode());
      runInPage(newParams);
    }
  }

  /**
   * Frames the map on the cached bounds when they are valid, sending their min and max corners as
   * the current and target points; otherwise it centres on the configured centre. Tracking is
   * turned off and the outdoor page opens with these new params; the incoming params are not used.
   */
  protected void switchToOutdoorMap(MapParams params) {
    IndoorLocationManager locationManager = IndoorLocationManager.getInstance();
    GeoBounds cachedRect = MapConfig.getInstance().positionCache;
    MapParams newParams = new MapParams();

    if (cachedRect.isValid()) {
      newParams.action = "showMapInRect";
      newParams.put("curLon", cachedRect.min.lng);
      newParams.put("curLat", cachedRect.min.lat);
      newParams.put("targetlon", cachedRect.max.lng);
      newParams.put("targetlat", cachedRect.max.lat);
    } else {
      newParams.action = "showMapInPos";
      newParams.put("lon", MapConfig.getInstance().center.lng);
      newParams.put("lat", MapConfig.getInstance().center.lat);
    }

    setTrackingMode(DXUserTrackingModeNone);
    setMapType(DXMapTypeOutdoor);
    PageManager.getInstance().openPage(currentPageName(), newParams);
  }

  /**
   * Unlike the outdoor switch, the caller's params are passed on, with tracking mode None added
   * before the indoor page opens.
   */
  protected void switchToIndoorMap(MapParams params) {
    UserTrackingMode newTrackingMode = DXUserTrackingModeNone;

    setTrackingMode(newTrackingMode);
    setMapType(DXMapTypeIndoor);
    params.put("userTrackingMode", newTrackingMode.getCode());

    PageManager.getInstance().openPage(currentPageName(), params);
  }

  /**
   * The returned state is cast to the type expected for that state name; results under
   * selectPoiCallback go to a RouteResultCallback bound to this object.
   */
  protected void openPoiPage(MapParams params) {
    PoiSearchState poiState =
            (PoiSearchState) MapNavigator.getInstance().openPageWithParams(
                    "MapStateMainPoiPage",
                    params);

    poiState.registerCallback(
            "selectPoiCallback",
            new RouteResultCallback(this));
  }

  /**
   * Same pattern as openPoiPage, but the callback also handles the failure case.
   */
  protected void openSearchPage(MapParams params) {
    ((SearchState) MapNavigator.getInstance().openPageWithParams("MapStateSearchPage", params))
            .registerCallback(
            "searchPageCallback",
            new RouteResultCallbackWithFailure(this));
  }

  protected void openVoiceSearch(MapParams params) {
    ((VoiceSearchState) MapNavigator.getInstance().openPageWithParams("MapStateVoiceSearch", params))
            .registerCallback(
            "voiceSearchCallback",
            new PoiDetailResultCallback(this));
  }

  /**
   * Both are run before the route state opens, because its open and onPause read directionMode and
   * tripMode from PageManager.
   */
  protected void showRoute(MapParams params) {
    PageManager.getInstance().parseRouteParams(params);
    PageManager.getInstance().updateTripMode();

    MapNavigator.getInstance().openPageWithParams("MapStateRoute", params);
  }

  protected void showPoiById(MapParams params) {
    // Sends a fixed sample POI result back to the page
    MapParams result = MapParams.forAction("invokeCallback");

    result.put("arealType", "indoor");
    result.put("dataType", "0");
    result.put("poiIds", "DX0000350310200064");
    result.put("sort", "1");
    result.put("type", "0");
    result.put("filter", "");
    result.put("retVal", "OK");
    result.put("keyword", "西进口");
    result.put("value", "西进口");

    MapNavigator.getInstance().handleJsMessage(result);
  }

  /**
   * Builds a fresh showPois request from eight keys of the incoming params and opens the POI state
   * with it; any other keys are dropped.
   */
  protected void showPois(MapParams params) {
    MapParams result = MapParams.forAction("showPois");

    result.put("arealType", params.get("arealType"));
    result.put("keyword", params.get("keyword"));
    result.put("poiIds", params.get("poiIds"));
    result.put("value", params.get("value"));
    result.put("type", params.get("type"));
    result.put("sort", params.get("sort"));
    result.put("dataType", params.get("dataType"));
    result.put("resultList", params.get("resultList"));

    MapNavigator.getInstance().openPageWithParams("MapStatePoi", result);
  }

  /**
   * Only arealType and poiInfo are forwarded to the detail state.
   */
  protected void showPoiDetail(MapParams params) {
    MapParams result = MapParams.forAction("showPoiDetail");

    result.put("arealType", params.get("arealType"));
    result.put("poiInfo", params.get("poiInfo"));

    MapNavigator.getInstance().openPageWithParams("MapStatePoiDetail", result);
  }

  protected void registerGpsListener() {
    IndoorLocationManager.getInstance().startPositioning(new GpsStatusListener(this));
  }

  protected void openBuildingList(MapParams params) {
    // Needs at least two cached items; with one or none it returns without opening anything.
    if (SdkConfig.getInstance().getCachedItems().size() <= 1) {
      // Don't do anything here
      return;
    }

    String timestamp = String.valueOf(System.currentTimeMillis());

    // The caller's params are changed in place. Note that the version goes under key v here, while
    // BuildingListState.open writes key version.
    params.put("token", SdkConfig.getInstance().getToken());
    params.put("bdlistUrl", SdkConfig.getInstance().getAppName());
    params.put("provider", SdkConfig.getInstance().getBrand());
    params.put("v", SdkConfig.getInstance().getSourceType());

    BuildingListState test =
            (BuildingListState) MapNavigator.getInstance().openPageWithParams("MapStateBuildingList", params);

    // changeBuildingCallback is handled by an ItemInfo bound to this object.
    test.registerCallback("changeBuildingCallback", new ItemInfo(this));
  }
}
