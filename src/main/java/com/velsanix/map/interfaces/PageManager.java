/*
 * Process-wide singleton that runs the map's page navigation and route endpoints on top of
 * BasePageHost. init attaches the container, registers the named page factories and puts the main
 * fragment into fragmentStack. After that, pushPage, popPage and openPage grow and shrink
 * fragmentStack while the container shows its top entry, and currentFragment follows each push.
 * fragmentMap holds named fragments for the bulk removal methods. Position results fan out to
 * locationListeners. parseRouteParams and swapStartAndTarget keep the start and target fields and
 * directionMode in step, and updateTripMode reads them.
 */
package com.velsanix.map.interfaces;

import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.velsanix.foundation.utils.GeoMath;
import com.velsanix.foundation.utils.MapConfig;
import com.velsanix.map.factory.FactoryRegistry;
import com.velsanix.map.factory.FragmentFactory;
import com.velsanix.map.factory.MapFactory;
import com.velsanix.map.page.BaseFragment2;
import com.velsanix.map.page.CordovaPageFragment;
import com.velsanix.map.page.PageListener;
import com.velsanix.navigation.location.common.PositionResult;
import com.soldalix.IndoorLocationManager;
import com.soldalix.PositionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class PageManager extends BasePageHost implements PageListener, MapCallback, PositionListener {
    protected static final int DEFAULT_CODE = 0;
    public static PageManager instance = null;

    /**
     * Recomputed from startType and targetType by parseRouteParams and swapStartAndTarget.
     */
    public DirectionMode directionMode;

    /**
     * Stays null until updateTripMode first runs; that call defaults it to TripModeTypeTaxi.
     */
    public TripMode tripMode;
    /**
     * The fragment last passed to pushFragment; popFragment returns it.
     */
    public Fragment currentFragment;
    public String poiName = "";

    public String poiType = "";

    /**
     * Start endpoint, filled by parseRouteParams. When taken from the last location fix, lon and
     * lat hold its easting and northing. startType is compared against "indoor" and "outdoor"; its
     * empty default matches neither.
     */
    public double startLon = 0.0D;
    public double startLat = 0.0D;
    public String startFloorId = "";
    public String startId = "";
    public String startName = "";
    public String startAddress = "";
    public String startType = "";
    public String startPosMode = "";

    /**
     * Target endpoint, filled the same way as the start fields and exchanged with them by
     * swapStartAndTarget.
     */
    public double targetLon = 0.0D;
    public double targetLat = 0.0D;
    public String targetFloorId = "";
    public String targetId = "";
    public String targetName = "";
    public String targetAddress = "";
    public String targetType = "";
    public String targetPosMode = "";


    /**
     * Outer callback stored by init. PageMessageHandler calls its onResult2.
     */
    MapCallback callback = null;

    /**
     * Delivered to in list order. addLocationListener does not check for duplicates, so a listener
     * added twice gets each result twice; List.remove drops only the first occurrence.
     */
    public List<PositionListener> locationListeners = new ArrayList<>();


    /**
     * Pages in push order, with the last entry as the top. init puts the main fragment at index 0,
     * and popPageInternal reports this list's size as pageCount.
     */
    public List<Fragment> fragmentStack = new ArrayList<>();

    /**
     * Named fragments supplied through putFragment. removeAllFragments and removeFinishedFragments
     * walk this map, and clearFragments empties it.
     */
    public HashMap<String, Fragment> fragmentMap = new HashMap<>();

    public HashMap<String, MapActionListener> pageCallbacks = new HashMap<>();
    /**
     * PageMessageHandler calls Handler's no-argument constructor, so this handler binds to the
     * Looper of the thread that constructs the PageManager, and that thread must have a Looper.
     */
    private Handler handler = new PageMessageHandler(this);

    public static PageManager getInstance() {
        if (instance == null) {
            instance = new PageManager();
        }
        return instance;
    }


    /**
     * Registers each page name with a MapFactory built from a display name and an HTML page path.
     * keepAlive and singleInstance are set on the pages meant to be kept and reused.
     */
    private void registerPages() {
        FactoryRegistry registry = FactoryRegistry.getInstance();

        MapFactory fac = MapFactory.withNameAndUrl("MainPoiPage", "map/mainPoiPage.html?page=MainPoiPage");
        fac.keepAlive = true;
        fac.singleInstance = true;

        registry.register("MainPoiPage", fac);

        fac = MapFactory.withNameAndUrl("BuildingListPage", "map/stationList.html");
        fac.keepAlive = true;
        fac.singleInstance = true;
        fac.showCurrentLocation = false;
        registry.register("BuildingListPage", fac);

        fac = MapFactory.withNameAndUrl("SearchPage", "map/searchPage.html?page=SearchPage");
        fac.keepAlive = true;
        fac.singleInstance = true;
        fac.autoRoute = true;
        registry.register("SearchPage", fac);


        fac = MapFactory.withNameAndUrl("VoiceSearchPage", "map/voiceSearchPage.html?page=VoiceSearchPage");
        registry.register("VoiceSearchPage", fac);

        fac = MapFactory.withNameAndUrl("SelectDest", "map/mapPage.html?page=SelectDestPage");
        registry.register("SelectDest", fac);


        fac = MapFactory.withNameAndUrl("MapPage", "map/mapPage.html");
        fac.autoRoute = true;
        registry.register("MapPage", fac);
        // 2DSearchResult, 2DRoute, 2DSimulate, 2DNavi and SelectPoint all use the MapPage name and
        // HTML, but each gets its own factory instance. pushPage writes params into the looked-up
        // factory, so a shared instance would let these names overwrite each other's params.
        // 2DSimulate differs only by its simulate=true query.
        fac = MapFactory.withNameAndUrl("MapPage", "map/mapPage.html");
        fac.autoRoute = true;
        registry.register("2DSearchResult", fac);
        fac = MapFactory.withNameAndUrl("MapPage", "map/mapPage.html");
        fac.autoRoute = true;
        registry.register("2DRoute", fac);
        fac = MapFactory.withNameAndUrl("MapPage", "map/mapPage.html?simulate=true");
        fac.autoRoute = true;
        registry.register("2DSimulate", fac);
        fac = MapFactory.withNameAndUrl("MapPage", "map/mapPage.html");
        fac.autoRoute = true;
        registry.register("2DNavi", fac);
        fac = MapFactory.withNameAndUrl("MapPage", "map/mapPage.html");
        fac.autoRoute = true;
        registry.register("SelectPoint", fac);

        // Registered under ChangeStartEndPoint, while the factory's own display name is
        // ChangeStartEndPointPage.
        fac = MapFactory.withNameAndUrl("ChangeStartEndPointPage", "map/selectPointPage.html");
        fac.keepAlive = true;
        fac.singleInstance = true;
        registry.register("ChangeStartEndPoint", fac);


    }

    public void removeLocationListener(PositionListener listener) {
        if (this.locationListeners.contains(listener)) {
            this.locationListeners.remove(listener);
        }
    }

    public void addLocationListener(PositionListener listener) {
        this.locationListeners.add(listener);
    }


    public void putFragment(String name, Fragment fragment) {
        this.fragmentMap.put(name, fragment);
    }


    public void putPageCallback(String pageName, MapActionListener callback) {
        this.pageCallbacks.put(pageName, callback);
    }

    /**
     * Looks up the factory and stores params on it, using an empty MapParams when params is null.
     * It then creates the fragment, shows it in the container and records it on top of
     * fragmentStack. Returns without effect when no factory is registered or createFragment yields
     * null. Unlike getOrCreateFragment, it does not look for an existing child first.
     */
    public void pushPage(final String pageName, MapParams params) {
        FragmentFactory factory = FactoryRegistry.getInstance().get(pageName);
        if (params == null) {
            params = new MapParams();
        }
        if (factory == null) return;

        factory.params = params;
        final Fragment fragment = factory.createFragment();
        if (fragment == null) return;

        pushFragment(fragment);

        this.fragmentStack.add(fragment);

        // Only Cordova pages are sent the params as a queued message here.
        if (fragment instanceof CordovaPageFragment) {
            ((CordovaPageFragment) fragment).enqueueMessage(factory.params);
        }

    }


    public void closeAllPages(boolean isAnimated) {
        removeAllFragments(isAnimated);
    }

    /**
     * Walks fragmentMap. Each Cordova page is unloaded, then dropped from the container's stack
     * and from the child fragment manager and removed from the map. With isAnimated set, a Cordova
     * page whose stopped flag is true after unloading is skipped and stays. Other BaseFragment2
     * pages are detached the same way but kept in the map. fragmentStack is left unchanged. Any
     * exception is printed and swallowed, which can leave the removal half done.
     */
    public void removeAllFragments(boolean isAnimated) {
        try {
            List<String> removeIds = new ArrayList<String>();
            Iterator<String> it = this.fragmentMap.keySet().iterator();
            CordovaPageFragment boxFragment = null;

            BaseFragment2 navFragment;
            while (it.hasNext()) {
                String key = it.next();
                Fragment fragment = this.fragmentMap.get(key);
                if (fragment == null) continue;
                if (fragment instanceof CordovaPageFragment) {
                    boxFragment = (CordovaPageFragment) fragment;
                    boxFragment.unloadAndRelease(isAnimated);

                    if (isAnimated && boxFragment.stopped) {
                        continue;
                    }


                    removeIds.add(key);
                    this.pageStack.removeFromStack(boxFragment);
                    // The transaction is skipped once the activity is finishing or destroyed,
                    // because committing against a destroyed host throws IllegalStateException.
                    // The page is still dropped from the container's own stack.
                    if (this.activity != null && !this.activity.isFinishing() && !this.activity.isDestroyed()) {
                        this.pageStack.getChildFragmentManager().beginTransaction().remove(boxFragment).commit();
                    }
                } else if (fragment instanceof BaseFragment2) {
                    navFragment = (BaseFragment2) fragment;
                    this.pageStack.removeFromStack(navFragment);
                    if (this.activity != null && !this.activity.isFinishing() && !this.activity.isDestroyed()) {
                        this.pageStack.getChildFragmentManager().beginTransaction().remove(navFragment).commit();
                    }
                }
            }

            // Map keys are removed only after the loop, since removing them while iterating keySet
            // would throw ConcurrentModificationException.
            for (int i = 0; i < removeIds.size(); i++) {
                removeFragment(removeIds.get(i));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pops the top page first; ShowPageCallback then pushes pageName once the pop is reported. If
     * the top page is still loading, the push waits until that page calls back. With only the main
     * fragment on the stack, that fragment is popped as well.
     */
    public void openPage(String pageName, MapParams params) {//打开新界面

        popPage(false, new ShowPageCallback(this, pageName, params));
    }

    /**
     * Forwards its flag as popPageInternal's first argument and passes false as the second. A
     * still-loading top page is therefore given a PopPageCallbackTwo.
     */
    public void popPage(boolean isAnimated, MapActionListener callback) {
        popPageInternal(isAnimated, false, callback);
    }

    /**
     * Pops the top of fragmentStack and reports the remaining count to callback.onStop under
     * pageCount. An empty stack reports 0 at once. If the top page is still loading and isSync is
     * false, nothing is popped yet: a callback is bound to the page and pops when the page reports
     * back, passing on the count taken before the pop. Example: with three pages and a loaded top
     * page, the pop leaves two and onStop sees pageCount 2; if that page were still loading, the
     * bound callback would later report 3.
     */
    public void popPageInternal(boolean isSync, boolean isAnimated, MapActionListener callback) {
        int pageCount = this.fragmentStack.size();
        if (pageCount == 0) {
            if (callback != null) {
                MapParams params = new MapParams();
                params.put("pageCount", pageCount);
                callback.onStop(params);
            }
            return;
        }
        Fragment fragment = this.fragmentStack.get(pageCount - 1);
        // When the top entry is not a BaseFragment2, nothing is popped and callback is not called.
        if (fragment instanceof BaseFragment2) {
            final BaseFragment2 basePage = (BaseFragment2) fragment;

            if (isSync || !basePage.loading) {

                popFragment();
                // onPageShow is called on the page that was just popped, not on the new top.
                basePage.onPageShow();

                if (callback != null) {
                    MapParams params = new MapParams();
                    params.put("pageCount", fragmentStack.size());
                    callback.onStop(params);
                }
            } else {
                // the page is still loading, pop it once it reports back

                if (isAnimated) {
                    basePage.bindCallback(new PopPageCallbackOne(this, callback, pageCount));
                } else {

                    basePage.bindCallback(new PopPageCallbackTwo(this, callback, pageCount));
                }
            }
        }

    }


    /**
     * An invalid fix is skipped for ordinary listeners. Cordova page listeners still receive it,
     * filled with fixed placeholder values, the current time, and rotation and translation copied
     * from the position. The same event object is changed in place, so once a Cordova listener is
     * reached those fields stay overwritten for later listeners, while valid remains false.
     */
    @Override
    public void onPositionResult(PositionResult event) {
        for (int i = 0; i < this.locationListeners.size(); i++) {
            PositionListener listener = this.locationListeners.get(i);
            if (!event.valid && (listener instanceof CordovaPageFragment)) {
                event.zoneId = 0;
                event.accuracy = 5.0f;
                event.status = 5;
                event.buildingId = 0;
                event.quality = 4;
                event.stateCode = 1;
                event.rotationX = event.positionX;
                event.rotationY = event.positionY;
                event.translationX = event.positionX;
                event.translationY = event.positionY;

                event.geofenceEvent = 0;

                event.sensorValues = new ArrayList<>();
                event.timestamp = System.currentTimeMillis();
            } else if (!event.valid) {
                continue;
            }

            listener.onPositionResult(event);
        }
    }

    public boolean hasPage(String name) {

        return FactoryRegistry.getInstance().unregister(name);
    }

    public boolean registerPage(String name, FragmentFactory factory) {

        return FactoryRegistry.getInstance().register(name, factory);
    }

    public Fragment getFragment(String name) {

        Fragment fragment = null;
        if (this.fragmentMap.containsKey(name)) {
            fragment = this.fragmentMap.get(name);
        }
        return fragment;
    }


    /**
     * Returns the removed fragment, or null when the name was absent or mapped to null.
     */
    public Fragment removeFragment(String name) {

        Fragment fragment = null;
        if (this.fragmentMap.containsKey(name)) {
            fragment = this.fragmentMap.get(name);
        }

        this.fragmentMap.remove(name);
        return fragment;
    }

    /**
     * Passes visible to setLocationEnabled on the current page. Fragments that are not a
     * BaseFragment2, and a null current page, are ignored.
     */
    public void setCurrentFragmentVisible(boolean visible) {
        if (this.currentFragment != null && this.currentFragment instanceof BaseFragment2) {
            BaseFragment2 basePage = (BaseFragment2) this.currentFragment;
            basePage.setLocationEnabled(visible);
        }
    }

    public void onStart() {
    }

    /**
     * Calls releaseView on every Cordova page in fragmentMap, then removes from the map the ones
     * whose stopped flag is false; stopped pages stay. Unlike removeAllFragments, it does not
     * touch the container or the child fragment manager, and it leaves non-Cordova pages alone.
     * Exceptions are printed and swallowed.
     */
    public void removeFinishedFragments() {
        try {
            CordovaPageFragment boxFragment = null;
            List<String> removeIds = new ArrayList<String>();
            List<CordovaPageFragment> fragmentAry = new ArrayList<CordovaPageFragment>();
            for (Object key : this.fragmentMap.keySet()) {
                Fragment fragment = this.fragmentMap.get(key);
                if (fragment == null) continue;
                if (fragment instanceof CordovaPageFragment) {
                    boxFragment = (CordovaPageFragment) fragment;
                    boxFragment.releaseView();

                    if (boxFragment.stopped) continue;

                    removeIds.add((String) key);
                    fragmentAry.add(boxFragment);
                } else if (fragment instanceof BaseFragment2) {
                    BaseFragment2 navFragment = (BaseFragment2) fragment;
                }
            }

            for (int i = 0; i < removeIds.size(); i++) {
                removeFragment(removeIds.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void goBack() {
        popFragment();
    }

    /**
     * Removes the top entry of fragmentStack and shows the new top, then returns currentFragment.
     * Only non-Cordova BaseFragment2 pages are also removed from the child fragment manager, so
     * Cordova pages stay attached to the container. When the stack becomes empty, nothing is
     * pushed and currentFragment keeps its old value, which may be the fragment just removed.
     */
    public Fragment popFragment() {

        try {

            Fragment fragment = null;
            BaseFragment2 basePage = null;

            // drop the top page; Cordova pages stay attached to the container
            if (this.fragmentStack.size() > 0) {

                fragment = this.fragmentStack.remove(this.fragmentStack.size() - 1);
                if (fragment instanceof BaseFragment2) {
                    if (!(fragment instanceof CordovaPageFragment)) {
                        basePage = (BaseFragment2) fragment;
                        if (this.activity != null && !this.activity.isFinishing() && !this.activity.isDestroyed()) {
                            this.pageStack.getChildFragmentManager().beginTransaction().remove(basePage).commit();
                        }
                    }
                }

            }

            fragment = null;
            if (this.fragmentStack.size() > 0) {

                fragment = this.fragmentStack.get(this.fragmentStack.size() - 1);
            }

            if (fragment != null) {
                // Re-pushing the new top switches the container back to it and updates
                // currentFragment. pushFragment does not append to fragmentStack, so the entry is
                // not duplicated.
                pushFragment(fragment);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return this.currentFragment;
    }

    /**
     * Exchanges all eight start and target fields, then recomputes directionMode from the swapped
     * types. Example: start indoor with target outdoor becomes start outdoor with target indoor,
     * giving DirectionModeOutdoorToIndoor.
     */
    public void swapStartAndTarget() {
        String tempId = this.startId;
        double tempLon = this.startLon;
        double tempLat = this.startLat;
        String tempFloorId = this.startFloorId;
        String tempName = this.startName;
        String tempAddress = this.startAddress;
        String tempType = this.startType;
        String tempPosMode = this.startPosMode;

        this.startId = this.targetId;
        this.startLon = this.targetLon;
        this.startLat = this.targetLat;
        this.startFloorId = this.targetFloorId;
        this.startName = this.targetName;
        this.startAddress = this.targetAddress;
        this.startType = this.targetType;
        this.startPosMode = this.targetPosMode;

        this.targetId = tempId;
        this.targetLon = tempLon;
        this.targetLat = tempLat;
        this.targetFloorId = tempFloorId;
        this.targetName = tempName;
        this.targetAddress = tempAddress;
        this.targetType = tempType;
        this.targetPosMode = tempPosMode;

        if (this.startType.equals("indoor") && this.targetType.equals("indoor")) {
            this.directionMode = DirectionMode.DirectionModeIndoorToIndoor;
        } else if (this.startType.equals("indoor") && this.targetType.equals("outdoor")) {
            this.directionMode = DirectionMode.DirectionModeIndoorToOutdoor;
        } else if (this.startType.equals("outdoor") && this.targetType.equals("outdoor")) {
            this.directionMode = DirectionMode.DirectionModeOutdoorToOutdoor;
        } else if (this.startType.equals("outdoor") && this.targetType.equals("indoor")) {
            this.directionMode = DirectionMode.DirectionModeOutdoorToIndoor;
        } else {
            this.directionMode = DirectionMode.DirectionModeOutdoorToIndoor;
        }
    }

    @Override
    public void onFragmentAttached(Fragment fragment) {
    }

    public void sendMessageToPage(MapParams params) {
        if (this.currentFragment != null && this.currentFragment instanceof BaseFragment2) {
            ((BaseFragment2) this.currentFragment).enqueueMessage(params);
        }
    }

    /**
     * Attaches the host, stores the callback and registers every page. It also puts mainFragment
     * at the base of fragmentStack, so later pops have an entry beneath the pushed pages. Calling
     * it again builds a new container and adds mainFragment to fragmentStack a second time.
     */
    public void init(MapCallback call, FragmentActivity activity, Fragment mainFragment) {

        super.attach(activity, mainFragment);
        this.callback = call;
        registerPages();

        this.fragmentStack.add(mainFragment);

        // Set after the main fragment is on fragmentStack; the container calls back into this
        // manager as its PageListener.
        this.pageStack.setListener(this);
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroyView() {
    }

    @Override
    public void onLoad() {
    }

    @Override
    public void onBack() {
    }

    @Override
    public void onReady() {

    }

    /**
     * Posts params to the handler instead of calling callback directly. callback.onResult2
     * therefore runs later on the handler's Looper thread, even when this method is called from
     * another thread.
     */
    @Override
    public void onResult2(MapParams params) {

        Message msg = handler.obtainMessage(0, params);
        msg.sendToTarget();
    }

    @Override
    public void onBackPressed() {

    }


    /**
     * Every push, whether from pushPage or popFragment, passes through here. This keeps
     * currentFragment equal to the fragment the container last switched to.
     */
    @Override
    public void pushFragment(Fragment fragment) {
        super.pushFragment(fragment);

        this.currentFragment = fragment;

    }

    /**
     * Empties only fragmentMap; fragmentStack and the container are unchanged.
     */
    @Override
    public void clearFragments() {
        this.fragmentMap.clear();
    }

    /**
     * Fills the start and target fields from route params, then derives directionMode. For each
     * endpoint, posMode myPosition uses the last location fix and defaultPosition uses MapConfig's
     * center and start floor. Otherwise a poi type in params supplies explicit id, coordinates,
     * floor, name and address. When none of these applies, the previous values stay. Does nothing
     * for null params.
     */
    public void parseRouteParams(MapParams params) {
        if (params == null) return;

        IndoorLocationManager locationManager = IndoorLocationManager.getInstance();

        String startPoiType = (String) params.get("startPoiType");

        String strStartPosMode = (String) params.get("startPosMode");
        // startPosMode keeps its previous value when params lack it, so an earlier myPosition or
        // defaultPosition choice still applies. targetPosMode below is replaced every call, even
        // by null.
        if (strStartPosMode != null) {
            this.startPosMode = (String) params.get("startPosMode");
        }
        if (this.startPosMode != null && this.startPosMode.equals("myPosition")) {
            // With outdoor enabled, the fix is used as is and the type follows isIndoor. Otherwise
            // the start type is always indoor, and MapConfig's start position and floor replace
            // the fix when the device is not indoors.
            if (MapConfig.getInstance().outdoorEnabled) {
                this.startId = "";
                this.startLon = locationManager.lastFix.easting;
                this.startLat = locationManager.lastFix.northing;

                this.startName = "我的位置";
                this.startAddress = "";
                this.startType = locationManager.isIndoor() ? "indoor" : "outdoor";
                this.startFloorId = MapConfig.getInstance().getFloorName(locationManager.lastFix.floorId);
            } else {//indoor
                this.startId = "";

                if (locationManager.isIndoor()) {
                    this.startLon = locationManager.lastFix.easting;
                    this.startLat = locationManager.lastFix.northing;
                    this.startFloorId = MapConfig.getInstance().getFloorName(locationManager.lastFix.floorId);
                } else {
                    this.startLon = MapConfig.getInstance().startPosition.lng;
                    this.startLat = MapConfig.getInstance().startPosition.lat;
                    this.startFloorId = MapConfig.getInstance().startFloor;
                }

                this.startName = "我的位置";
                this.startAddress = "";
                this.startType = "indoor";
            }
        } else if (this.startPosMode != null && this.startPosMode.equals("defaultPosition")) {//default
            this.startId = "";
            this.startLon = MapConfig.getInstance().center.lng;
            this.startLat = MapConfig.getInstance().center.lat;
            this.startFloorId = MapConfig.getInstance().startFloor;
            this.startName = "默认位置";
            this.startAddress = "";
            this.startType = "indoor";
        } else if (startPoiType != null) {
            // String.valueOf turns a missing id or floor into the string "null", which is reset to
            // empty below. A missing or non-numeric startLon or startLat throws
            // NullPointerException or NumberFormatException out of this method.
            this.startId = String.valueOf(params.get("startId"));
            this.startLon = Double.parseDouble(params.get("startLon").toString());
            this.startLat = Double.parseDouble(params.get("startLat").toString());
            this.startFloorId = String.valueOf(params.get("startFloorId"));
            this.startName = params.get("startName") + "";
            this.startAddress = (String) params.get("startAddress");
            // Any poi type other than "indoor" counts as outdoor.
            this.startType = startPoiType.equals("indoor") ? "indoor" : "outdoor";
        }

        if (this.startId == null || this.startId.equals("null")) {
            this.startId = "";
        }
        if (this.startFloorId == null || this.startFloorId.equals("null")) {
            this.startFloorId = "";
        }
        if (this.startName == null) {
            this.startName = "";
        }
        if (this.startAddress == null) {
            this.startAddress = "";
        }


        String targetPoiType = (String) params.get("targetPoiType");

        this.targetPosMode = (String) params.get("targetPosMode");
        // Unlike the start, a myPosition target always uses the last fix, whether or not outdoor
        // support is enabled.
        if (this.targetPosMode != null && this.targetPosMode.equals("myPosition")) {
            this.targetId = "";
            this.targetLon = locationManager.lastFix.easting;
            this.targetLat = locationManager.lastFix.northing;
            this.targetFloorId = MapConfig.getInstance().getFloorName(locationManager.lastFix.floorId);
            this.targetName = "我的位置";
            this.targetAddress = "";
            this.targetType = locationManager.isIndoor() ? "indoor" : "outdoor";
        } else if (this.targetPosMode != null && this.targetPosMode.equals("defaultPosition")) {//default
            this.targetId = "";
            this.targetLon = MapConfig.getInstance().center.lng;
            this.targetLat = MapConfig.getInstance().center.lat;
            this.targetFloorId = MapConfig.getInstance().startFloor;
            this.targetName = "默认位置";
            this.targetAddress = "";
            this.targetType = "indoor";
        } else if (targetPoiType != null) {
            this.targetId = String.valueOf(params.get("targetId"));
            this.targetLon = Double.parseDouble(params.get("targetLon").toString());
            this.targetLat = Double.parseDouble(params.get("targetLat").toString());
            this.targetFloorId = String.valueOf(params.get("targetFloorId"));
            this.targetName = params.get("targetName") + "";
            this.targetAddress = (String) params.get("targetAddress");
            this.targetType = targetPoiType.equals("indoor") ? "indoor" : "outdoor";
        }

        if (this.targetId == null || this.targetId.equals("null")) {
            this.targetId = "";
        }
        if (this.targetFloorId == null || this.targetFloorId.equals("null")) {
            this.targetFloorId = "";
        }
        if (this.targetName == null || this.targetName.equals("null")) {
            this.targetName = "";
        }
        if (this.targetAddress == null || this.targetAddress.equals("null")) {
            this.targetAddress = "";
        }

        // Example: start indoor with target outdoor gives DirectionModeIndoorToOutdoor. A type
        // that is empty or anything other than indoor or outdoor falls through to
        // DirectionModeOutdoorToIndoor.
        if (this.startType.equals("indoor") && this.targetType.equals("indoor")) {
            this.directionMode = DirectionMode.DirectionModeIndoorToIndoor;
        } else if (this.startType.equals("indoor") && this.targetType.equals("outdoor")) {
            this.directionMode = DirectionMode.DirectionModeIndoorToOutdoor;
        } else if (this.startType.equals("outdoor") && this.targetType.equals("outdoor")) {
            this.directionMode = DirectionMode.DirectionModeOutdoorToOutdoor;
        } else if (this.startType.equals("outdoor") && this.targetType.equals("indoor")) {
            this.directionMode = DirectionMode.DirectionModeOutdoorToIndoor;
        } else {
            this.directionMode = DirectionMode.DirectionModeOutdoorToIndoor;
        }
    }


    /**
     * An indoor-to-indoor route gives TripModeTypeIndoor. Otherwise walking is chosen when
     * GeoMath.distanceMeters returns at most 2000 and MapConfig's tripModes contains the walk code
     * 2. In all other cases the previous mode is kept, which is taxi the first time. Example: a
     * distance of 1500 with tripModes {0, 2} gives TripModeTypeWalk; at 2500 the earlier mode
     * remains.
     */
    public void updateTripMode() {
        double distance = 0.0D;
        this.tripMode = (this.tripMode == null) ? TripMode.TripModeTypeTaxi : this.tripMode;

        TripMode tempMode = this.tripMode;
        if (this.startType.equals("indoor") && this.targetType.equals("indoor"))
            tempMode = TripMode.TripModeTypeIndoor;
        else {
            distance = GeoMath.distanceMeters(this.startLon, this.startLat, this.targetLon, this.targetLat);
            if (distance <= 2000.0D) {

                for (int i = 0; i < (MapConfig.getInstance()).tripModes.length; i++) {
                    if (MapConfig.getInstance().tripModes[i] == TripMode.TripModeTypeWalk.getCode()) {
                        tempMode = TripMode.TripModeTypeWalk;
                        break;
                    }
                }

            }
        }


        this.tripMode = tempMode;
    }
}
