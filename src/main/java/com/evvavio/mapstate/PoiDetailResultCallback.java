/*
 * Forwards a result whose retVal is "OK" to MainMapState.showPois and ignores any other result.
 */
package com.evvavio.mapstate;

import com.velsanix.map.interfaces.MapActionListener;
import com.velsanix.map.interfaces.MapParams;

class PoiDetailResultCallback extends MapActionListener {
    final MainMapState owner;

    PoiDetailResultCallback(MainMapState owner) {
        this.owner = owner;
    }

    @Override
    public void onStop(MapParams retVal) {
        if (((String)retVal.get("retVal")).equals("OK")) {
            owner.showPois(retVal);
        }
    }
}
