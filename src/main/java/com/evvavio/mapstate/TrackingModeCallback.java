/*
 * Passes the userTrackingMode from a stop result to owner.owner.updateTrackingMode; unlike the
 * other callbacks, it does not check retVal.
 */
package com.evvavio.mapstate;

import com.velsanix.map.interfaces.MapActionListener;
import com.velsanix.map.interfaces.MapParams;
import com.velsanix.map.interfaces.UserTrackingMode;

class TrackingModeCallback extends MapActionListener {
    final GpsStatusListener owner;

    TrackingModeCallback(GpsStatusListener owner) {
        this.owner = owner;
    }

    @Override
    public void onStop(MapParams retVal) {
        UserTrackingMode newMode = (UserTrackingMode) retVal.get("userTrackingMode");
        owner.owner.updateTrackingMode(newMode);
    }
}
