/*
 * Front end to the localisation engine. initialize writes config options and launches
 * LocalizationHandler. startLocalization starts the service, the engine and the sensors and begins
 * a repeating update task on updateHandler, and stopLocalization undoes that. release shuts the
 * engine down and drops context and callback. notifyResult forwards each PositionResult, followed
 * by the engine state, to the LocatorCallback.
 */
package com.velsanix.navigation.location.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;

import com.velsanix.foundation.utils.FileConstants;
import com.velsanix.navigation.location.common.PositionResult;
import com.velsanix.navigation.location.services.main.offline.LocalizationHandler;
import com.velsanix.navigation.location.services.main.offline.LocationEvaluationService;
import com.velsanix.navigation.location.services.main.offline.LocationEvaluator;
import com.velsanix.navigation.location.services.sensors.SensorHub;

import locator.LocatorCallback;

import org.json.JSONObject;

public class LocationManager2 {
    public static final String TAG_NAME = "LocationManager";

    /**
     * Created lazily by getInstance. The constructor is also public, so separate instances can
     * exist.
     */
    private static LocationManager2 sInstance;

    private boolean running = false;

    private String options = "";

    private Context context;

    /**
     * Only whether this is non-null matters in notifyResult. The callback is called on the
     * caller's thread, not posted here.
     */
    Handler callbackHandler = null;

    Handler updateHandler;

    Runnable updateTask;

    LocatorCallback callback = null;

    private JSONObject extraInfo;

    String mapVersion = new String("");

    final float defaultScale = 3.0f;

    /**
     * Creates the shared instance on the first call and returns that same one afterwards.
     */
    public static LocationManager2 getInstance() {
        if (sInstance == null) {
            sInstance = new LocationManager2();
        }
        return sInstance;
    }

    public LocationManager2() {
        context = null;
        // ManagerHandler uses the no-argument Handler constructor, so the manager must be built on
        // a thread with a Looper, and update ticks run on that thread.
        updateHandler = new ManagerHandler(this);
        updateTask = new LocationUpdateTask(this);
    }

    /**
     * initialize location manager
     * @param  context : context
     * @param  callback : callback to send localization result
     * @return 0 for normal, other for abnormal
     * */
    public int initialize(Context context, Handler handler, LocatorCallback callback) {
        this.context = context;

        // Gives the external storage root plus indoor_navi and its map_data subfolder, each ending
        // with the separator.
        String rootDir = Environment.getExternalStorageDirectory() + FileConstants.FILE_SEPARATOR + "indoor_navi" + FileConstants.FILE_SEPARATOR;
        String resDir = rootDir + "map_data" + FileConstants.FILE_SEPARATOR;
        // Spaces in the model name become underscores, so a model "AB 12" gives "AB_12".
        String deviceName = android.os.Build.MODEL.replace(" ", "_");

        LocationEvaluator.createConfigOptions("main", null);

        LocationEvaluator.setConfigOptionsText("main", "rootDir", rootDir);
        LocationEvaluator.setConfigOptionsText("main", "resDir", resDir);
        // bdid is read from options here, so setOptions must come before initialize to take
        // effect. Otherwise it is the empty string.
        LocationEvaluator.setConfigOptionsText("main", "bdid", this.getOptions());
        LocationEvaluator.setConfigOptionsText("main", "osName", "android");
        LocationEvaluator.setConfigOptionsText("main", "deviceName", deviceName);


        LocalizationHandler.initialize("");
        SensorHub.getInstance().setup(context);

        this.callback = callback;
        this.callbackHandler = handler;

        LocalizationHandler.launch();

        // Always returns 0. Failures in the calls above are not reported through it.
        return 0;
    }

    /**
     * Delivers a fix only while both handler and callback are set, that is after initialize and
     * before release. Any exception from the callback is printed and not rethrown.
     */
    public void notifyResult(PositionResult result) {
        if (callbackHandler == null) {
            return ;
        }
        if (callback == null) {
            return ;
        }
        try {
            callback.onLocatorPosition(result);

            int state = LocationEvaluator.getLocationState();
            callback.onLocatorState(state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置地图版本
     * @param version
     */
    public void setMapVersion(String version) {
        mapVersion = version;
    }

    /**
     * 设置额外参数
     * @param info
     */
    public void setExtraInfo(JSONObject info) {
        extraInfo = info;
    }

    public void reserveHook(String options) {}

    void startLocationService() {
        Intent serviceIntent = new Intent(context, LocationEvaluationService.class);
        context.startService(serviceIntent);
    }

    void stopLocationService() {
        Intent serviceIntent = new Intent(context, LocationEvaluationService.class);
        context.stopService(serviceIntent);
    }

    public void setOptions(String config) {
        options = config;
    }

    /**
     * start localization process
     * @return 0 for normal, other for abnormal
     * */
    public int startLocalization() {
        // Order is service, engine, then sensors. The first update runs 200 ms later, and
        // LocationUpdateTask then reposts itself every 333 ms.
        startLocationService();
        LocalizationHandler.start();
        SensorHub.getInstance().start();

        running = true;

        updateHandler.postDelayed(updateTask, 200);

        return 0;
    }

    /**
     * 匹配轨迹
     */
    public void beginRouteMatch(String routeInfo) {
        LocationEvaluator.startRouteMatch(routeInfo);
    }

    /**
     * stop localization process
     * @return 0 for normal, other for abnormal
     * */
    public int stopLocalization() {
        // unset callback and release resources
        SensorHub.getInstance().stop();
        LocalizationHandler.stop();
        stopLocationService();
        if (callbackHandler != null) {
            callbackHandler.removeCallbacks(null);
        }
        // Each run of updateTask reposts itself, so removing it here is what ends the repeating
        // chain.
        updateHandler.removeCallbacks(updateTask);

        running = false;

        return 0;
    }

    /**
     * do relocalization
     * @return 0 for normal, other for abnormal
     * */
    public int relocate() {

        LocalizationHandler.relocation();
        return 0;
    }

    /**
     * release location engine
     * @return 0 for normal, other for abnormal
     * */
    public int release() {
        // The engine is shut down and destroyed before the callback and context are dropped.
        LocalizationHandler.shutdown();
        LocalizationHandler.destory();
        if (callbackHandler != null) {
            callbackHandler.removeCallbacks(null);
        }
        callbackHandler = null;
        callback = null;
        // With context cleared, startLocalization needs initialize to be called again first,
        // because the service Intent is built from context.
        context = null;

        return 0;
    }

    public String getOptions() {
        return options;
    }

    public boolean getRunning() {
        return running;
    }

    public void stopRouteMatching() {
        LocationEvaluator.stopRouteMatch();
    }
}
