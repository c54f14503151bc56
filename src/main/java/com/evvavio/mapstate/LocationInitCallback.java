/*
 * Handles the start and stop results of a building-related map action for MainMapState, and reads
 * the building id from "bdid". On start it hides the current fragment, shows the building dialog,
 * ends location updates, closes every page and resets MapConfig. On stop it pauses the app
 * context, clears the configured name and launches the target building.
 */
package com.evvavio.mapstate;

import com.velsanix.foundation.utils.MapConfig;
import com.velsanix.map.interfaces.MapActionListener;
import com.velsanix.map.interfaces.MapParams;
import com.velsanix.map.interfaces.PageManager;
import com.soldalix.IndoorLocationManager;
import com.evvavio.api.AppContext;

class LocationInitCallback extends MapActionListener {
    final MainMapState owner;

    LocationInitCallback(MainMapState owner) {
        this.owner = owner;
    }

    @Override
    public void onStart(MapParams retVal) {
        // retVal must be present, because a null value throws NullPointerException at this
        // comparison.
        if (((String) retVal.get("retVal")).equals("OK")) {
            String targetId = (String)retVal.get("bdid");
            PageManager.getInstance().setCurrentFragmentVisible(false);
            AppContext.getInstance().showBuildingDialog(targetId, true);
            // Location is resumed and then stopped straight after, so it ends up stopped before
            // the pages close.
            IndoorLocationManager.getInstance().resumeLocation();
            IndoorLocationManager.getInstance().stopLocation();
            PageManager.getInstance().closeAllPages(false);
            MapConfig.getInstance().reset();
        }
    }

    @Override
    public void onStop(MapParams retVal) {
        if (((String) retVal.get("retVal")).equals("OK")) {
            String targetId = (String)retVal.get("bdid");
            AppContext.getInstance().setPaused(true);
            MapConfig.getInstance().name = "";
            AppContext.getInstance().launchBuilding(targetId);
        }
    }
}
