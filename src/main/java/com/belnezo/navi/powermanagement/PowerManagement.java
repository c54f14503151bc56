/*
 * A Cordova plugin whose fields hold the system PowerManager, a wake lock and a releaseOnPause
 * flag, with the onPause and onResume hooks that Cordova calls as the app leaves and returns to
 * the foreground. Its execute returns false, which Cordova reports back to JavaScript as an
 * unknown action.
 */
package com.belnezo.navi.powermanagement;

import android.os.PowerManager;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;

public class PowerManagement extends CordovaPlugin{
    private PowerManager powerManager;
    private PowerManager.WakeLock wakeLock;
    private boolean releaseOnPause;

    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
    }

    @Override
    public boolean execute(String action, JSONArray inputs, CallbackContext callbackContext) throws JSONException {
    	return false;
    }

    @Override
    public void onPause(boolean multitasking) {
    }

    @Override
    public void onResume(boolean multitasking) {
    }

    private PluginResult acquire(int timeout) {
    	return null;
    }

    private PluginResult release() {
    	return null;
    }

}
