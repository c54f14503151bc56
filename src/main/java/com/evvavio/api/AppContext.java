/*
 * Coordinates an indoor map session for a host app: init stores the activity and main fragment and
 * sets up the UI singletons and PageManager, and the launch entry points start SDK setup or
 * building loading. Building selection ends in launchBuilding, which stores the building id as the
 * navigator's page name and in MapConfig, then starts the status notifier with a DownloadHandler.
 * Results come back through onResult, keyed by action name, and through onBuildingsFound, which
 * resolves pendingBdid. The methods share the listener, activity, main fragment and the dataReady,
 * started and paused flags, so init and setCallback must run before any launch.
 */
package com.evvavio.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import appcontext.AppContextHolder;

import com.velsanix.foundation.utils.BitmapCache;
import com.velsanix.foundation.utils.CrashHandler;
import com.velsanix.foundation.utils.HttpUtils2;
import com.velsanix.foundation.utils.NaviConfig;
import com.velsanix.foundation.utils.NavModeDialog;
import com.velsanix.foundation.utils.SdkConfig;
import com.velsanix.map.factory.FactoryRegistry;
import com.velsanix.map.factory.MapFactory;
import com.velsanix.map.interfaces.MapActionListener;
import com.velsanix.map.interfaces.MapCallback;
import com.velsanix.map.interfaces.MapConfig;
import com.velsanix.map.interfaces.MapParams;
import com.velsanix.map.interfaces.MapStatusNotifier;
import com.velsanix.map.interfaces.PageManager;
import com.velsanix.wktinterface.DBManager;
import com.soldalix.IndoorLocationManager;
import com.soldalix.LocationFix;
import com.evvavio.mapstate.ChangePointState;
import com.evvavio.mapstate.MainMapState;
import com.evvavio.mapstate.BuildingListState;
import com.evvavio.mapstate.PlainMapState;
import com.evvavio.mapstate.PoiDetailState;
import com.evvavio.mapstate.PoiSearchState;
import com.evvavio.mapstate.PoiState;
import com.evvavio.mapstate.RouteNavigationState;
import com.evvavio.mapstate.RouteNavigationState2;
import com.evvavio.mapstate.RouteState;
import com.evvavio.mapstate.SearchState;
import com.evvavio.mapstate.SelectPointState;
import com.evvavio.mapstate.VoiceSearchState;
import com.evvavio.permission.PermissionCallback;
import com.evvavio.permission.PermissionHelper;
import com.evvavio.dialog.PopupManager;
import com.evvavio.navi.NaviController;
import com.evvavio.utlis.NaviVoicePlayer;
import com.evvavio.utlis.UiHelper;
import com.evvavio.utlis.ViewUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

/**
 * Single shared facade that connects the host app, the page navigator (MapNavigator), PageManager
 * and IndoorLocationManager. It receives map, building-list and result callbacks and reports back
 * through the EvvaVioListener set in setCallback.
 */
public class AppContext implements MapCallback, BuildingListener, MapResultCallback {
    /**
     * Set to -1 in the static block, like the other status codes below, which get 9 to 15.
     */
    public static int invalidCode;
    private static PermissionCallback permissionCallback;
    public static String[] requiredPermissions;
    public static int statusEleven;
    public static int statusFifteen;
    public static int statusFourteen;
    public static int statusNine;
    public static int statusTen;
    public static int statusThirteen;
    public static int statusTwelve;
    SdkConfig storageHelper;
    private static AppContext instance = null;
    /**
     * Overwritten by applyConfigParam with the integer parsed from the "permissionSettingPage"
     * value.
     */
    public static int permissionSettingMode = 1;
    public static int defaultCode = 0;
    public static int modeSix = 6;
    public static String[] storagePermissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    public static String[] bluetoothLocationPermissions = {"android.permission.BLUETOOTH", "android.permission.BLUETOOTH_ADMIN", "android.permission.ACCESS_FINE_LOCATION"};
    /**
     * Cleared by each launch entry point, set at the end of loadNaviData, and checked by
     * resumeData and refreshLocation before they open the scan page.
     */
    private boolean dataReady = false;
    /**
     * Null unless assigned elsewhere; showBuildingDialog then uses an empty building name.
     */
    BuildingAutoChecker buildingChecker = null;
    public EvvaVioListener callback = null;
    FragmentActivity activity = null;
    boolean paused = false;
    Fragment mainFragment = null;
    /**
     * A name compared case-insensitively with each SiteInfo extra once the building list arrives;
     * init resets it to "".
     */
    public String pendingBdid = "";
    public static int modeOne = 1;
    public static int modeTwo = 2;
    public static int modeThree = 3;
    public static int modeFour = 4;
    public static int modeFive = 5;
    /**
     * Ensures registerMapComponents runs only on the first launchBuilding call of this instance.
     */
    private boolean started = false;
    private MapNavigator mapStateManager = MapNavigator.getInstance();
    /**
     * Stored by startNavi before it checks its arguments, so it is replaced even when no request
     * is sent.
     */
    PoiListCallback pendingCallback = null;
    public HashMap<String, String> paramMap = new HashMap<>();
    public static int levelFour = 4;
    public static int levelFive = 5;
    public static int levelSix = 6;
    public static int levelSeven = 7;
    public static int levelEight = 8;
    public static int levelNine = 9;

    static {
        // The five entries are the three Bluetooth and location permissions followed by the two
        // storage permissions, matching the two shorter arrays declared above.
        String[] strArr = new String[5];
        strArr[0] = "android.permission.BLUETOOTH";
        strArr[1] = "android.permission.BLUETOOTH_ADMIN";
        strArr[2] = "android.permission.ACCESS_FINE_LOCATION";
        strArr[3] = "android.permission.READ_EXTERNAL_STORAGE";
        strArr[4] = "android.permission.WRITE_EXTERNAL_STORAGE";
        requiredPermissions = strArr;
        statusNine = 9;
        statusTen = 10;
        statusEleven = 11;
        statusTwelve = 12;
        statusThirteen = 13;
        statusFourteen = 14;
        statusFifteen = 15;
        defaultCode = 0;
        invalidCode = -1;
        permissionCallback = null;
    }

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static AppContext getInstance() {
        if (instance == null) {
            instance = new AppContext();
        }
        return instance;
    }

    /**
     * Scans all cached sites and keeps overwriting the result, so the last match wins; e.g. for
     * "Mall", entries with extras "mall" and "MALL" give the second entry's id, and no match gives
     * "".
     */
    public String findBdidByName(String pageName) {
        String result = "";
        List list = SdkConfig.getInstance().getCachedItems();
        for (int i = 0; i < list.size(); i++) {
            SiteInfo name = (SiteInfo) list.get(i);
            if (name.getExtra() != null && pageName.equalsIgnoreCase(name.getExtra())) {
                result = name.getBuildingId();
            }
        }
        return result;
    }

    /**
     * Position updates are routed to PageManager; the host sees the factory only if setCallback
     * ran before the first launch.
     */
    private void registerMapComponents() {
        IndoorLocationManager.getInstance().setPositionListener(PageManager.getInstance());
        FactoryRegistry factory = FactoryRegistry.getInstance();
        EvvaVioListener evvaVioListener = this.callback;
        if (evvaVioListener != null) {
            evvaVioListener.onMapFactoryReady(factory);
        }
    }

    /**
     * Stops all navigation first and then asks the navigator for the "MapStateRoute" page.
     */
    public void stopNavigation() {
        NaviController.getInstance().stopAll();
        MapNavigator.getInstance().pushPageIfDifferent("MapStateRoute");
    }

    public void dismissDialog() {
        PopupManager.getInstance().dismissPopup();
    }

    public boolean isPaused() {
        return this.paused;
    }

    public Fragment getMapFragment() {
        return PageManager.getInstance().getCurrentFragment();
    }

    public boolean isOfflineReady() {
        return SdkConfig.getInstance().isFeatureEnabled();
    }

    /**
     * Checked in order: an open popup is dismissed; a stack of two or more pages is popped; a
     * single page gets a confirm dialog if the activity is still alive; an empty stack reports
     * status 0 to the host. Every path returns 0.
     */
    public int handleBack() {
        if (PopupManager.getInstance().currentPopup != null) {
            try {
                PopupManager.getInstance().dismissPopup();
            } catch (Exception e) {
                // a failed dismiss is ignored
            }
        } else if (MapNavigator.getInstance().pageStack.size() != 0) {
            if (MapNavigator.getInstance().pageStack.size() == 1) {
                if (this.activity != null && !this.activity.isFinishing() && !this.activity.isDestroyed()) {
                    new NavModeDialog(this.activity, "确定退出地图？", "确定", "取消", new DownloadProgressListener(this)).show();
                }
                return 0;
            }
            MapNavigator.getInstance().popPage();
            return 0;
        }
        notifyStatus(0);
        return 0;
    }

    /**
     * The page name is stored before anything else because loadNaviData and registerJdStates build
     * paths and URLs from it. Because the popup is shown only when paused is false,
     * showBuildingDialog always receives false here and uses TYPE_CALIBRATE.
     */
    public void launchBuilding(String bdid) {
        new StringBuilder("Start Launch bdid=").append(bdid);
        MapNavigator.getInstance().pageName = bdid;
        MapConfig.getInstance().setBdid(bdid);
        com.velsanix.foundation.utils.MapConfig.getInstance().reset();
        if (!this.started) {
            registerMapComponents();
            this.started = true;
        }
        if (isOfflineReady() && !this.paused) {
            getInstance().showBuildingDialog(bdid, this.paused);
        }
        new StringBuilder().append("Start DonwloadData bdid=").append(bdid).toString();
        MapStatusNotifier.getInstance().notifyStatus(bdid, new DownloadHandler(this));
    }

    public void notifyError(int code, String message) {
        EvvaVioListener evvaVioListener = this.callback;
        if (evvaVioListener != null) {
            evvaVioListener.onErrorOccurred(code, message);
        }
    }

    /**
     * Does nothing without a listener; otherwise it sets indoorAmapEnabled and closes the top page
     * with a null result before reporting the error.
     */
    public void notifyErrorAndReset(int code, String message) {
        if (this.callback != null) {
            com.velsanix.foundation.utils.MapConfig.getInstance().indoorAmapEnabled = true;
            MapNavigator.getInstance().closeTopPageWithResult(null);
            this.callback.onErrorOccurred(code, message);
        }
    }

    /**
     * The process exits only when a listener is set; with none, the error is dropped and the app
     * keeps running.
     */
    public void notifyFatalError(int code, String message) {
        EvvaVioListener evvaVioListener = this.callback;
        if (evvaVioListener != null) {
            evvaVioListener.onErrorOccurred(code, message);
            System.exit(0);
        }
    }

    /**
     * Forwards the code to the listener's canHandle and ignores the returned answer.
     */
    public void notifyStatus(int code) {
        EvvaVioListener evvaVioListener = this.callback;
        if (evvaVioListener != null) {
            evvaVioListener.canHandle(code);
        }
    }

    public void forwardActivityResult(int requestCode, int resultCode, Intent data) {
        IndoorLocationManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The bdid reaches the loading flow only through the GpsCityCallback; the method itself always
     * reports true.
     */
    final boolean loadBuildingData(String bdid) {
        startLoading(new GpsCityCallback(this, bdid, this));
        return true;
    }

    /**
     * The order is: reset the config, register the provider, hand the manager to the host, then
     * install the adapter wrapping gpsCallback before finishSession runs.
     */
    private void startLoading(GpsCallback gpsCallback) {
        com.velsanix.foundation.utils.MapConfig.getInstance().reset();
        IndoorLocationManager.getInstance().registerProvider();
        EvvaVioListener evvaVioListener = this.callback;
        if (evvaVioListener != null) {
            evvaVioListener.onNavigationReady(IndoorLocationManager.getInstance());
        }
        IndoorLocationManager.getInstance().setListener(new LocationListenerAdapter(this, gpsCallback));
        IndoorLocationManager.getInstance().finishSession();
    }

    /**
     * A null or empty bdid starts the GPS permission flow. With a bdid and no main fragment
     * nothing happens. A DXDefaultFragment receives a queued "launch" action whose "bdid" key
     * matches the one onResult reads, and any other fragment launches at once.
     */
    final boolean innerInitialize(String bdid) {
        if (bdid == null || bdid.length() <= 0) {
            startLoading(new GpsPermissionCallback(this, this));
        } else {
            new StringBuilder("innerInitialize with bdid=").append(bdid);
            if (this.mainFragment == null) {
                return true;
            }
            if (this.mainFragment instanceof DXDefaultFragment) {
                MapParams params = MapParams.forAction("launch");
                params.put("bdid", bdid);
                ((DXDefaultFragment) this.mainFragment).addPending(params);
            } else {
                launchBuilding(bdid);
            }
        }
        return true;
    }

    public static boolean isGpsEnabled() {
        return ViewUtils.isRepeatedClick();
    }

    /**
     * Reads the config for the current page, e.g. pageName "B1" gives the external storage root,
     * then "indoor_navi", "map_data", "B1" and "io_navi.json", joined by FILE_SEPARATOR. On a JSON
     * or IO error only the stack trace is printed and dataReady is still set.
     */
    final void loadNaviData() {
        String src = Environment.getExternalStorageDirectory().toString() + NaviConfig.FILE_SEPARATOR + "indoor_navi" + NaviConfig.FILE_SEPARATOR + "map_data" + NaviConfig.FILE_SEPARATOR + MapNavigator.getInstance().pageName + NaviConfig.FILE_SEPARATOR + "io_navi.json";
        try {
            com.velsanix.foundation.utils.MapConfig.getInstance().loadConfigFile(src);
            IndoorLocationManager.getInstance().buildingId = com.velsanix.foundation.utils.MapConfig.getInstance().cityName;
            MapConfig.getInstance().setCanGoOut(com.velsanix.foundation.utils.MapConfig.getInstance().outdoorEnabled);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.dataReady = true;
    }

    /**
     * Location is checked first, so a list holding both location and a storage permission shows
     * only the GPS text. A list with neither shows no dialog. The dialog can't be cancelled by
     * back or by an outside touch, so the user must pick a button.
     */
    public static void showPermissionDialog(final Activity activity, List<String> perm) {
        AlertDialog okDialog = null;
        if (perm.contains("android.permission.ACCESS_FINE_LOCATION")) {
            okDialog = new AlertDialog.Builder(activity).setTitle("提示").setMessage("您需要打开GPS定位权限，才可以提供准确的导航服务。\n请点击\"去设置\"-\"权限\"，开启GPS位置信息权限。").setNegativeButton("取消", new FinishActivityListener(activity)).setPositiveButton("去设置", new FinishWithPermissionListener(activity)).setCancelable(false).create();
        } else if (perm.contains("android.permission.READ_EXTERNAL_STORAGE") || perm.contains("android.permission.WRITE_EXTERNAL_STORAGE")) {
            okDialog = new AlertDialog.Builder(activity).setTitle("提示").setMessage("您需要打开文件存储权限，才可以提供准确的导航服务。\n请点击\"去设置\"-\"权限\"，开启文件存储权限。").setNegativeButton("取消", new FinishActivityListener(activity)).setPositiveButton("去设置", new FinishWithPermissionListener(activity)).setCancelable(false).create();
        }
        if (okDialog != null) {
            okDialog.setCanceledOnTouchOutside(false);
            okDialog.show();
        }
    }

    /**
     * Only the two storage permissions are requested here; the caller's callback is handed to a
     * LocationPermissionCallback together with the activity.
     */
    public static void requestPermissions(Activity act, PermissionCallback call) {
        PermissionHelper.forActivity(act).withPermissions(storagePermissions).request(new LocationPermissionCallback(act, call));
    }

    public static void requestPermissionsWithCallback(Activity act, String[] perms, PermissionCallback call) {
        PermissionHelper.forActivity(act).withPermissions(perms).request(call);
    }

    /**
     * outdoorEnabled picks pause or resume before location stops. Without autoRoute, indoor
     * positioning restarts for the configured building and mode 0 is reported. With autoRoute and
     * indoorAmapEnabled, mode 0 is reported and nothing starts. Otherwise the building loads and
     * MapModeListener receives the listener. A null listener is allowed in every branch.
     */
    final void startLocating(boolean autoRoute, MapActionListener listener) {
        if (com.velsanix.foundation.utils.MapConfig.getInstance().outdoorEnabled) {
            IndoorLocationManager.getInstance().pauseLocation();
        } else {
            IndoorLocationManager.getInstance().resumeLocation();
        }
        IndoorLocationManager.getInstance().stopLocation();
        if (!autoRoute) {
            IndoorLocationManager.getInstance().startIndoor(com.velsanix.foundation.utils.MapConfig.getInstance().buildingId);
            MapParams callbackParams = new MapParams();
            callbackParams.put("mode", 0);
            if (listener != null) {
                listener.onStop(callbackParams);
            }
        } else if (com.velsanix.foundation.utils.MapConfig.getInstance().indoorAmapEnabled) {
            MapParams params = new MapParams();
            params.put("mode", 0);
            if (listener != null) {
                listener.onStop(params);
            }
        } else {
            IndoorLocationManager.getInstance().loadBuildingWithCallback(com.velsanix.foundation.utils.MapConfig.getInstance().buildingId, new MapModeListener(this, listener));
        }
    }

    /**
     * Existing pages are closed first, so the chosen state set replaces the previous one; provider
     * "jd" selects the reduced set.
     */
    final void initMapStates() {
        PageManager.getInstance().closeAllPages(true);
        if (com.velsanix.foundation.utils.MapConfig.getInstance().provider.equals("jd")) {
            registerJdStates();
        } else {
            registerMapStates();
        }
    }

    /**
     * The building name comes from buildingChecker when one is set; the popup is anchored on the
     * view of the current PageManager fragment.
     */
    public void showBuildingDialog(String bdid, boolean isDirectMode) {
        String name = "";
        if (this.buildingChecker != null) {
            name = this.buildingChecker.findBuildingById(bdid).getBuildingName();
        }
        if (this.activity != null && !this.activity.isFinishing()) {
            View guideView = PageManager.getInstance().getCurrentFragment().getView();
            int mode = PopupManager.TYPE_CALIBRATE;
            if (isDirectMode) {
                mode = PopupManager.TYPE_GUIDE;
            }
            PopupManager.getInstance().showPopup(guideView, name, 17, 0, 0, mode);
        }
    }

    public void onMapReady() {
    }

    public void onPageChanged(boolean autoRoute, Bundle params) {
    }

    public void onExtraData(String dataType, Bundle params) {
    }

    /**
     * Teardown runs in order: location is resumed and stopped, pages are closed, the database is
     * closed, and the SDK and map config are reset so a new instance starts uninitialized.
     */
    @Override
    public void finalize() {
        IndoorLocationManager.getInstance().resumeLocation();
        IndoorLocationManager.getInstance().stopLocation();
        PageManager.getInstance().closeAllPages(false);
        DBManager.getInstance().Close();
        SdkConfig.getInstance().setInitialized(false);
        com.velsanix.foundation.utils.MapConfig.getInstance().reset();
    }

    /**
     * Passes both values unchanged to the navigator's onMapSizeChanged.
     */
    public void updateState(int status, int keyWidth) {
        this.mapStateManager.onMapSizeChanged(status, keyWidth);
    }

    public void onPointSelected(String lat, double lng, double mapLevel, String capability) {
    }

    public void setLocationCallback(LocationFix fix) {
        this.mapStateManager.applyLocation(fix);
    }

    public void sendEvent(String type, String id) {
        MapNavigator.getInstance().fetchDeptPois(this.callback, type, id);
    }

    /**
     * Must run before any launch because later calls use the activity and main fragment stored
     * here. With a null fragment a DXDefaultFragment is created with this object as its listener,
     * which is how queued actions reach onResult. Logcat is collected only when NaviConfig.enabled
     * is set.
     */
    public void init(FragmentActivity act, Fragment fragment) {
        this.activity = act;
        this.paused = false;
        SdkConfig.getInstance().setInitialized(false);
        com.velsanix.foundation.utils.MapConfig.getInstance().name = "";
        this.pendingBdid = "";
        if (fragment == null) {
            DXDefaultFragment defaultFragment = new DXDefaultFragment();
            this.mainFragment = defaultFragment;
            defaultFragment.listener = this;
        } else {
            this.mainFragment = fragment;
        }
        UiHelper.initDensity(act);
        BitmapCache.getInstance().init(act);
        NaviController.getInstance().init(act);
        NaviVoicePlayer.getInstance().initialize(act);
        PopupManager.getInstance().setActivity(act);
        AppContextHolder.setAppContext(this.activity);
        PageManager.getInstance().init(this, this.activity, this.mainFragment);
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(this.activity.getApplicationContext());
        if (NaviConfig.enabled) {
            crashHandler.collectLogcat();
        }
    }

    public void sendAction(String type, String id) {
        MapNavigator.getInstance().fetchBuildingRoutes(this.callback, type, id);
    }

    /**
     * Empty input returns false without starting anything; a non-empty bdid always takes the
     * fragment branch of innerInitialize.
     */
    public boolean launchByBdid(String bdid) {
        this.dataReady = false;
        if (bdid == null || bdid.length() == 0) {
            return false;
        }
        innerInitialize(bdid);
        return true;
    }

    public void onLocationUpdate(String bdid, String floorId, double x, double baseF, String outdoor) {
    }

    /**
     * Three cases: an empty bdid tells the listener loading stopped and returns false; before the
     * SDK is initialized, initialization starts with a NetworkRetryCallback that holds the bdid;
     * afterwards loading starts at once.
     */
    public boolean verifyAndLaunch(String bdid) {
        this.dataReady = false;
        if (bdid == null || bdid.length() < 1) {
            this.callback.onLoadingChanged(false);
            return false;
        } else if (!SdkConfig.getInstance().isInitialized()) {
            SdkConfig.getInstance().init(MapConfig.getInstance().getToken(), MapConfig.getInstance().getUserId(), new NetworkRetryCallback(this, bdid));
            return true;
        } else {
            return loadBuildingData(bdid);
        }
    }

    /**
     * The navigator is reset first, then thirteen states are each entered and registered under a
     * fixed page name that other calls use, such as "MapStateRoute".
     */
    protected void registerMapStates() {
        MapNavigator manager = MapNavigator.getInstance();
        manager.reset();
        PlainMapState noneState = new PlainMapState();
        noneState.onEnter();
        manager.registerPage("MapStateNone", noneState);
        MainMapState scanState = new MainMapState();
        scanState.onEnter();
        manager.registerPage("MapStateScan", scanState);
        BuildingListState buildingListState = new BuildingListState();
        buildingListState.onEnter();
        manager.registerPage("MapStateBuildingList", buildingListState);
        PoiState poiState = new PoiState();
        poiState.onEnter();
        manager.registerPage("MapStatePoi", poiState);
        PoiDetailState poiDetailState = new PoiDetailState();
        poiDetailState.onEnter();
        manager.registerPage("MapStatePoiDetail", poiDetailState);
        PoiSearchState searchState = new PoiSearchState();
        searchState.onEnter();
        manager.registerPage("MapStateMainPoiPage", searchState);
        SearchState uiState = new SearchState();
        uiState.onEnter();
        manager.registerPage("MapStateSearchPage", uiState);
        VoiceSearchState voiceState = new VoiceSearchState();
        voiceState.onEnter();
        manager.registerPage("MapStateVoiceSearch", voiceState);
        ChangePointState changeState = new ChangePointState();
        changeState.onEnter();
        manager.registerPage("MapStateChangeStartEndPoint", changeState);
        SelectPointState selectState = new SelectPointState();
        selectState.onEnter();
        manager.registerPage("MapStateSelectPoint", selectState);
        RouteState routeState = new RouteState();
        routeState.onEnter();
        manager.registerPage("MapStateRoute", routeState);
        RouteNavigationState2 naviState2 = new RouteNavigationState2();
        naviState2.onEnter();
        manager.registerPage("MapStateSimulateNavi", naviState2);
        RouteNavigationState naviState3 = new RouteNavigationState();
        naviState3.onEnter();
        manager.registerPage("MapStateNavi", naviState3);
    }

    /**
     * Only the scan and building-list states are registered, and the scan state is given the page
     * list ["jd"] without onEnter. The web page URL is the configured link followed by the page
     * name, e.g. link "L/" and page "B1" give "L/B1".
     */
    protected void registerJdStates() {
        MapNavigator manager = MapNavigator.getInstance();
        manager.reset();
        MainMapState scanState = new MainMapState();
        ArrayList<String> pageNames = new ArrayList<>();
        pageNames.add("jd");
        scanState.setPageNames(pageNames);
        manager.registerPage("MapStateScan", scanState);
        BuildingListState buildingListState = new BuildingListState();
        buildingListState.onEnter();
        manager.registerPage("MapStateBuildingList", buildingListState);
        MapFactory factory = MapFactory.withNameAndUrl("jd", com.velsanix.foundation.utils.MapConfig.getInstance().link + MapNavigator.getInstance().pageName);
        factory.autoRoute = true;
        PageManager.getInstance().hasPage("jd");
        PageManager.getInstance().registerPage("jd", factory);
    }

    public void dispatchCommand(MapParams params) {
        MapNavigator.getInstance().handleJsMessage(params);
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setCallback(EvvaVioListener cb) {
        this.callback = cb;
    }

    /**
     * Actions are matched by exact name and any other action is ignored; "dismissBuildingListWin"
     * finishes the host activity.
     */
    @Override
    public void onResult(MapParams resultData) {
        new StringBuilder("runNetworkErrorCommand funcName= ").append(resultData.action);
        if (resultData.action.equals("network_error")) {
            this.callback.onMapStateChanged(this.activity, modeFive);
        } else if (resultData.action.equals("match_error")) {
            this.callback.onLoadingChanged(false);
        } else if (resultData.action.equals("launch")) {
            launchBuilding((String) resultData.get("bdid"));
        } else if (resultData.action.equals("dismissBuildingListWin")) {
            this.activity.finish();
        }
    }

    /**
     * Keys match case-insensitively and unknown keys are ignored. Boolean settings become true
     * only for "true" in any case, so "yes" gives false. "logLevel" and "permissionSettingPage"
     * throw NumberFormatException on non-numeric text.
     */
    public void applyConfigParam(String key, String value) {
        if ("isCrypt".equalsIgnoreCase(key)) {
            MapConfig.useCryptAssets = "true".equalsIgnoreCase(value);
        } else if ("simulate".equalsIgnoreCase(key)) {
            MapConfig.getInstance().setSimulate("true".equalsIgnoreCase(value));
        } else if ("Token".equalsIgnoreCase(key)) {
            MapConfig.getInstance().setToken(value);
        } else if ("AutoNavigation".equalsIgnoreCase(key)) {
            MapConfig.getInstance().setAutoRun("true".equalsIgnoreCase(value));
        } else if ("wbrs".equalsIgnoreCase(key)) {
            MapConfig.getInstance().setWbrs("true".equalsIgnoreCase(value));
        } else if ("logLevel".equalsIgnoreCase(key)) {
            MapConfig.getInstance().setLogLevel(Integer.parseInt(value));
        } else if ("userId".equalsIgnoreCase(key)) {
            MapConfig.getInstance().setUserId(value);
        } else if ("mainCss".equalsIgnoreCase(key)) {
            MapConfig.getInstance().setMainCss(value);
        } else if ("uplocType".equalsIgnoreCase(key)) {
            MapConfig.getInstance().setUplocType(value);
        } else if ("permissionSettingPage".equalsIgnoreCase(key)) {
            permissionSettingMode = Integer.valueOf(value).intValue();
        } else if ("appConfigUrl".equalsIgnoreCase(key)) {
            NaviConfig.getInstance().setAppConfigUrl(value);
        } else if ("IVAS_URL_VALUE".equalsIgnoreCase(key)) {
            NaviConfig.getInstance().setServerBaseUrl(value);
        } else if ("IVAS_IP_VALUE".equalsIgnoreCase(key)) {
            NaviConfig.getInstance().setLocationServerBaseUrl(value);
        } else if ("LOC_API_VALUE".equalsIgnoreCase(key)) {
            NaviConfig.getInstance().setLocationRequestPath(value);
        } else if ("IVAS_KEY_VALUE".equalsIgnoreCase(key)) {
            NaviConfig.getInstance().setAppKey(value);
        } else if ("IVAS_SECRET_VALUE".equalsIgnoreCase(key)) {
            NaviConfig.getInstance().setAppSecret(value);
        } else if ("isHuaweiLoc".equalsIgnoreCase(key)) {
            NaviConfig.getInstance().setTrackingEnabled("true".equalsIgnoreCase(value));
        }
    }

    @Override
    public void onResult2(MapParams data) {
        dispatchCommand(data);
    }

    public void setAutoCheck(boolean value) {
        SdkConfig.getInstance().setFeatureEnabled(value);
    }

    @Override
    public void onCheckStarted() {
    }

    /**
     * The pageName argument is ignored; the scan page opens only after loadNaviData has marked the
     * data ready.
     */
    public void resumeData(String pageName) {
        if (this.dataReady) {
            MapNavigator.getInstance().openScanPage();
        }
    }

    /**
     * Nothing happens without a listener. After the list is passed on, a non-empty pendingBdid is
     * resolved by name: a match is queued as "launch" on a DXDefaultFragment or launched directly,
     * and a miss queues "match_error" on a DXDefaultFragment only.
     */
    @Override
    public void onBuildingsFound(List<SiteInfo> infos) {
        if (this.callback != null) {
            this.callback.onBuildingsLoaded(infos);
            String pendingName = this.pendingBdid;
            if (pendingName != null && pendingName.length() > 0) {
                String bdid = findBdidByName(this.pendingBdid);
                if (bdid != null && !bdid.equals("")) {
                    if (this.mainFragment != null) {
                        if (this.mainFragment instanceof DXDefaultFragment) {
                            MapParams params = MapParams.forAction("launch");
                            params.put("bdid", bdid);
                            ((DXDefaultFragment) this.mainFragment).addPending(params);
                            return;
                        }
                        launchBuilding(bdid);
                    }
                } else if (this.mainFragment != null && (this.mainFragment instanceof DXDefaultFragment)) {
                    ((DXDefaultFragment) this.mainFragment).addPending(MapParams.forAction("match_error"));
                }
            }
        }
    }

    /**
     * Needs the data ready flag; it then opens the scan page and restarts indoor positioning for
     * the navigator's page name.
     */
    public void refreshLocation() {
        if (this.dataReady) {
            MapNavigator.getInstance().openScanPage();
            IndoorLocationManager.getInstance().startIndoorWithBuilding(MapNavigator.getInstance().getPageName());
        }
    }

    /**
     * When the SDK is already initialized this only clears dataReady and starts nothing else.
     */
    public void checkPermissionAndStart() {
        this.dataReady = false;
        if (!SdkConfig.getInstance().isInitialized()) {
            SdkConfig.getInstance().init(MapConfig.getInstance().getToken(), MapConfig.getInstance().getUserId(), new NetworkStateCallback(this));
        }
    }

    /**
     * A request is sent only when token, bdid and deptIds are all non-empty. The floor is the name
     * of the last fix's floor when indoors, else startFloor. E.g. url "q?", token "T", bdid "B",
     * floor "F1", fix 12.0/34.0 and deptIds "3" give
     * "q?sortType=1&token=T&bdid=B&floorId=F1&location=12.0,34.0&deptids=3".
     */
    public void startNavi(String url, String token, String bdid, String deptIds, PoiListCallback cb) {
        this.pendingCallback = cb;
        if (token != null && token.length() != 0 && bdid != null && bdid.length() != 0 && deptIds != null && deptIds.length() != 0) {
            IndoorLocationManager manager = IndoorLocationManager.getInstance();
            String location = manager.lastFix.getEasting() + "," + manager.lastFix.getNorthing();
            String floorId = manager.lastFix.isIndoor() ? com.velsanix.foundation.utils.MapConfig.getInstance().getFloorName(manager.lastFix.floorId) : com.velsanix.foundation.utils.MapConfig.getInstance().startFloor;
            StringBuilder sb = new StringBuilder();
            sb.append(url).append("sortType=1");
            sb.append("&").append("token=").append(token);
            sb.append("&").append("bdid=").append(bdid);
            sb.append("&").append("floorId=").append(floorId);
            sb.append("&").append("location=").append(location);
            sb.append("&").append("deptids=").append(deptIds);
            HttpUtils2.startFetchAndNotify(sb.toString(), new PoiListResponseHandler(this));
        }
    }

    /**
     * Shows the hospital list popup over the stored activity and main fragment; notify receives
     * the user's choice.
     */
    public void showDialogList(String title, List<String> items, IntCallback notify) {
        PopupManager.getInstance().showHospitalList(this.activity, this.mainFragment, items, title, notify);
    }

    public void onMapList(ArrayList<String> infos) {
    }

    public void onSearchKey(String key) {
    }

    public void onCityChanged(double bdid, double floorId, String x, String baseF) {
    }
}
