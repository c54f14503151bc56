/*
 * Starts indoor positioning only once Bluetooth is on. startWithBluetoothCheck stores the key and
 * a one-shot callback. If Bluetooth is off, it shows a dialog whose buttons either report code 6
 * or open the settings screen, and onActivityResult later rechecks and starts positioning.
 * startPositioning builds the AudioCallView handler and passes it, with the
 * PositionCallbackAdapter built by init, to the LocationManager2 singleton. The non-null handler
 * and the started flag are shared state that prevent a double start, so init must run before any
 * start call.
 */
package com.lorderio.indoor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;

import appcontext.AppContextHolder;

import com.velsanix.navigation.location.manager.LocationManager2;
import com.soldalix.LocationFix;
import com.soldalix.PositionListener;

public class IndoorLocationHelper {
    public static final int MSG_READY = 401;
    public static final int MSG_ERROR = 400;

    public static final int MSG_TIMEOUT = 501;

    public static final int MSG_LOCATION_UPDATE = 24;

    public static final int MSG_SCAN_START = 601;
    public static final int MSG_SCAN_STOP = 602;
    public static final int MSG_SCAN_FAILED = 603;
    public static final int MSG_SCAN_ERROR = 604;

    public static final int MSG_POSITION_RESULT = 13;

    static String dialogTitle = "";
    static String dialogMessage = "当前应用需要打开蓝牙功能。\n\n请点击\"去设置\"-\"蓝牙\"-打开蓝牙功能。";
    static String positiveButtonText = "";
    static String negativeButtonText = "";

    /**
     * Shared with AudioCallViewState, which launches settings with it; onActivityResult ignores
     * every other request code.
     */
    public static int REQUEST_ENABLE_BLUETOOTH = 110;
    public static final String LOCATION_TAG = "IndoorLocation";

    public static IndoorLocationHelper instance = null;

    /**
     * Creates the instance lazily on first call; the constructor is public, so separate instances
     * can still exist.
     */
    public static IndoorLocationHelper getInstance() {
        if (instance == null)
            instance = new IndoorLocationHelper();
        return instance;
    }

    LocationManager2 indoorLocator = null;
    private PositionCallbackAdapter activityCallback = null;
    private LocationFix locationProvider;
    PositionListener positionListener = null;
    private EnableResultCallback enableCallback = null;
    /**
     * One-shot callback for the current start request; notifyEnableResult calls it and clears it,
     * so each request is reported at most once.
     */
    private EnableResultCallback pendingCallback = null;
    public Handler handler = null;
    private boolean started = false;

    private Context appContext = null;
    /**
     * Kept so that onActivityResult can start positioning with the same key after the user returns
     * from settings.
     */
    private String pendingKey = "";

    public IndoorLocationHelper() {
        indoorLocator = LocationManager2.getInstance();
    }

    /**
     * Does nothing when no callback is pending, so further reports after the first are dropped.
     */
    final void notifyEnableResult(int errorCode) {
        if (pendingCallback != null) {
            pendingCallback.onEnableResult(errorCode);
            pendingCallback = null;
        }
    }

    /**
     * Returns true only when an adapter exists and is enabled; a missing or disabled adapter gives
     * false.
     */
    private boolean isBluetoothEnabled() {
        Context context = AppContextHolder.getAppContext();
        BluetoothManager bm = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE));
        BluetoothAdapter adapter = bm.getAdapter();
        boolean enabled = false;
        if (adapter == null) {
            enabled = false;
        } else if (adapter.isEnabled()) {
            enabled = true;
        } else {
            checkBluetoothPermissions(context);
        }
        return enabled;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_ENABLE_BLUETOOTH) {
            // Starts as 0 (success) and becomes 6 only when Bluetooth is still off after returning
            // from settings.
            int result = 0;
            if (isBluetoothEnabled()) {
                started = true;
                startPositioning(pendingKey);
            } else {
                result = 6;//定位器的蓝牙开启结果
            }
            notifyEnableResult(result);
        }
    }

    public void init(PositionListener listener, EnableResultCallback activityResultCallback) {
        positionListener = listener;
        enableCallback = activityResultCallback;
        // The context holder's value is cast to Activity here and again for the dialog, so it must
        // hold an Activity or a ClassCastException is thrown.
        activityCallback = new PositionCallbackAdapter(this, (Activity) AppContextHolder.getAppContext());
        indoorLocator = LocationManager2.getInstance();
        started = false;
    }

    public void start(String key) {
        this.startWithBluetoothCheck(key, false, enableCallback);
    }

    public void startWithBluetoothCheck(String key, boolean showWarnings, EnableResultCallback callback) {
        pendingKey = key;
        pendingCallback = callback;

        // When positioning is already running and showWarnings is false, the call reports success
        // at once; passing true forces the Bluetooth check again.
        if (!showWarnings && started) {
            notifyEnableResult(0);
            return;
        }

        if (!isBluetoothEnabled()) {

            // Without a live Activity no dialog is shown, and the callback stays pending until a
            // later report.
            Activity activity = (Activity) AppContextHolder.getAppContext();
            if (activity != null && !activity.isFinishing()) {

                AlertDialog alertDialog = new AlertDialog.Builder(activity)
                        .setTitle(dialogTitle)
                        .setMessage(dialogMessage)

                        .setNegativeButton(negativeButtonText, new AudioCallModel(this))
                        .setPositiveButton(positiveButtonText, new AudioCallViewState(this, activity))
                        .setCancelable(false).create();
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            }

            // Positioning is not started here; the result comes later from a dialog button or from
            // onActivityResult.
            return;
        }

        started = true;
        startPositioning(key);
        notifyEnableResult(0);
    }

    @SuppressLint("NewApi")
    public boolean isBleSupported(Context context) {
        return context.getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_BLUETOOTH_LE);

    }

    public void release() {
        stopPositioning();
        indoorLocator.release();

        try {
            // Blocks the calling thread for one second after the locator is released.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void startPositioning(String key) {
        // A non-null handler means positioning is already running. For example, a second call
        // returns here, so the locator is not initialized twice.
        if (null != this.handler) {
            return;
        }
        // Options are set before initialize so that the locator starts with this key.
        indoorLocator.setOptions(key);

        // The handler is created before initialize because the adapter's callbacks post to
        // owner.handler.
        handler = new AudioCallView(this);

        indoorLocator.initialize(AppContextHolder.getAppContext(), this.handler, this.activityCallback);

        indoorLocator.startLocalization();
    }

    @SuppressLint("NewApi")
    public boolean checkBluetoothPermissions(Context context) {
        PackageManager pm = context.getPackageManager();
        int bluetoothPermission = pm.checkPermission(android.Manifest.permission.BLUETOOTH, context.getPackageName());
        int bluetoothAdminPermission = pm.checkPermission(android.Manifest.permission.BLUETOOTH_ADMIN, context.getPackageName());
        return bluetoothPermission == PackageManager.PERMISSION_GRANTED && bluetoothAdminPermission == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isBleSdkSupported() {
        // JELLY_BEAN_MR2 is API 18, the level at which Android's Bluetooth LE APIs appeared.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    public void stopPositioning() {
        if (this.handler != null) {
            this.handler.removeCallbacks(null);

        }
        // Clearing the handler lets startPositioning run again and makes PositionCallbackAdapter
        // drop any later positions.
        this.handler = null;
        started = false;

        indoorLocator.stopLocalization();
        indoorLocator.release();

    }
}
