/*
 * Base state for one map screen: it holds the map type, tracking mode, trip mode and a name-keyed
 * table of result listeners, and handles the shared page actions. Subclasses override open,
 * dispatchAction and the lifecycle hooks, which are empty here. Results travel back through
 * postMessage to a CallbackHandler, which starts the listener registered under the params'
 * callbackName and closes the top page; AfterCallbackListener then finishes the exchange.
 */
package com.evvavio.mapstate;

import android.media.AudioManager;
import android.os.Message;

import androidx.fragment.app.Fragment;

import com.velsanix.map.interfaces.MapActionListener;
import com.velsanix.map.interfaces.MapParams;
import com.velsanix.map.interfaces.MapType;
import com.velsanix.map.interfaces.PageManager;
import com.velsanix.map.interfaces.TripMode;
import com.velsanix.map.interfaces.UserTrackingMode;
import com.soldalix.LocationFix;
import com.evvavio.api.MapNavigator;
import com.evvavio.navigation.NaviCallback;

import java.util.ArrayList;
import java.util.HashMap;

public class MapState {
    /**
     * mapType's code is the index into pageNames used by currentPageName; the constructor leaves
     * it unset.
     */
    public MapType mapType;
    public String stateName = "MapStateClass";
    private UserTrackingMode trackingMode;
    public TripMode tripMode;
    protected boolean resumePending;
    protected ArrayList<String> pageNames;
    /**
     * Listeners keyed by callback name; registering an existing name replaces the earlier
     * listener, and CallbackHandler and AfterCallbackListener read and remove entries here.
     */
    protected HashMap<String, MapActionListener> callbacks;

    public MapState() {
        this.trackingMode = UserTrackingMode.DXUserTrackingModeNone;
        this.tripMode = TripMode.TripModeTypeIndoor;
        this.resumePending = false;
        this.pageNames = new TwoSlotStringList(this);
        this.callbacks = new HashMap();
    }

    public void onEnter() {
    }

    /**
     * Cycles None to Follow to FollowWithHeading and back to Follow, so after the first call it
     * alternates between the two follow modes; any other mode is left as is. A given listener
     * receives the resulting mode through onStop.
     */
    public void changeTrackingMode(MapActionListener callback) {
        UserTrackingMode current = this.getTrackingMode();
        if (current == UserTrackingMode.DXUserTrackingModeNone) {
            this.setTrackingMode(UserTrackingMode.DXUserTrackingModeFollow);
        } else if (current == UserTrackingMode.DXUserTrackingModeFollow) {
            this.setTrackingMode(UserTrackingMode.DXUserTrackingModeFollowWithHeading);
        } else if (current == UserTrackingMode.DXUserTrackingModeFollowWithHeading) {
            this.setTrackingMode(UserTrackingMode.DXUserTrackingModeFollow);
        }

        if (callback != null) {
            MapParams params = MapParams.forAction("onChangeUserTrackingMode");
            params.put("userTrackingMode", this.getTrackingMode());
            callback.onStop(params);
        }

    }

    public void open(MapParams params) {
    }

    public void setMapType(MapType type) {
        this.mapType = type;
    }

    public void setTrackingMode(UserTrackingMode mode) {
        this.trackingMode = mode;
    }

    public void onLocationChanged(LocationFix fix) {
    }

    public void registerCallback(String name, MapActionListener callbacks) {
        this.callbacks.put(name, callbacks);
    }

    /**
     * Replacing the page list also resets the map type to indoor, so the next currentPageName
     * reads the indoor entry.
     */
    public void setPageNames(ArrayList<String> pageNames) {
        this.pageNames = pageNames;
        this.mapType = MapType.DXMapTypeIndoor;
    }

    public void updateLocation(boolean showRoute, MapActionListener callback) {
        PageManager mapController = PageManager.getInstance();
        mapController.popPage(showRoute, callback);
    }

    public void onPause() {
    }

    public void dispatchAction(MapParams params) {
        Object forceGoBack;
        String pageName;
        // Three actions are handled here, goBack, takeToThere and goBackToState; any other action
        // is ignored.
        if (!params.action.equals("goBackToState")) {
            if (params.action.equals("goBack")) {
                forceGoBack = params.get("forceGoBack");
                boolean forceBack = forceGoBack == null ? false : (Boolean)forceGoBack;
                MapNavigator nav = MapNavigator.getInstance();
                nav.closeTopPage(forceBack, null);
            } else if (params.action.equals("takeToThere")) {
                // Route params are parsed and the trip mode refreshed before the route state
                // opens, so that state starts from the new endpoints.
                PageManager.getInstance().parseRouteParams(params);
                PageManager.getInstance().updateTripMode();

                MapNavigator nav = MapNavigator.getInstance();
                nav.openPageWithParams("MapStateRoute", params);
            }
        } else {
            forceGoBack = params.get("forceGoBack");
            if (forceGoBack != null) {
                boolean forceBack = (Boolean)forceGoBack;
            }

            pageName = (String)params.get("state");
            if (pageName == null) {
                return;
            }

            MapNavigator nav = MapNavigator.getInstance();
            nav.pushPageIfDifferent(pageName);
        }

    }

    public void onResume() {
    }

    public void onLeave() {
    }

    public void runInPage(MapParams params) {
        params.put("methodType", "runInPage");
        PageManager mapController = PageManager.getInstance();
        mapController.sendMessageToPage(params);
    }

    public void markPending() {
        this.resumePending = true;
    }

    /**
     * A new handler is created per call; the default Handler constructor binds it to the calling
     * thread's Looper, so handleMessage runs later from that thread's queue, not inline.
     */
    public void postMessage(MapParams params) {
        CallbackHandler handler = new CallbackHandler(this);
        Message msg = handler.obtainMessage(0, params);
        msg.sendToTarget();
    }

    public void resumeIfPending() {
        if (this.resumePending) {
            this.clearPending();
        }

        this.resumePending = false;
    }

    public void clearPending() {
        this.resumePending = false;
    }

    /**
     * Reads the page name at the index of mapType's code, so mapType must be set and its code must
     * fall within the list.
     */
    public String currentPageName() {
        return this.pageNames.get(this.mapType.getCode());
    }

    public UserTrackingMode getTrackingMode() {
        return this.trackingMode;
    }

    public Fragment getFragment() {
        return null;
    }

    public void onDestroy() {
    }

    public NaviCallback getRouteData() {
        return null;
    }

    /**
     * Notifies the host when the media stream volume is at or below 60 percent of its maximum. For
     * example, max 15 and current 9 gives 9 / 15 * 100 = 60, which triggers the notice; current 10
     * gives 66 and does not.
     */
    protected void checkVolume() {
        AudioManager audioManager = (AudioManager)PageManager.getInstance().activity.getSystemService("audio");
        int mStreamMaxVolume = audioManager.getStreamMaxVolume(3);
        float current = (float)mStreamMaxVolume;
        float volume = (float)audioManager.getStreamVolume(3);
        int value = (int)(volume / current * 100.0F);
        if (value <= 60) {
            MapNavigator.getInstance().sendToHost(0, "音量过低,请调高");
        }

    }
}
