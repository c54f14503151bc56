/*
 * A Cordova plugin with a setSystemVolume method that takes the volume as a double. Its execute
 * returns false, which Cordova reports to JavaScript as an unknown action.
 */
package com.belnezo.navi.systemvolume;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class SystemVolume  extends CordovaPlugin {
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
    	return false;
    }


    public void setSystemVolume(double paramVolume){
    }

}
