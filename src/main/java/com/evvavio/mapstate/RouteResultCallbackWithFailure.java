/*
 * Works like RouteResultCallback, but also calls MainMapState.onLeave as soon as the action
 * starts, whatever the parameters; showPois still runs only on a stop result of "OK".
 */
package com.evvavio.mapstate;

import com.velsanix.map.interfaces.MapActionListener;
import com.velsanix.map.interfaces.MapParams;

class RouteResultCallbackWithFailure extends MapActionListener {
    final MainMapState owner;

    RouteResultCallbackWithFailure(MainMapState owner) {
        this.owner = owner;
    }

    @Override
    public void onStart(MapParams retVal) {
        owner.onLeave();
    }

    @Override
    public void onStop(MapParams retVal) {
        if (((String)retVal.get("retVal")).equals("OK")) {
            owner.showPois(retVal);
        }
    }
}
