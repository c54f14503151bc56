package com.velsanix.wktinterface;

import org.json.JSONArray;
import org.json.JSONException;

/** A native plugin called by action name from the map page. */
public abstract class CordovaPlugin {
    public CordovaInterface cordova;

    /** Returns false for an action this plugin does not know. */
    public abstract boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException;
}
