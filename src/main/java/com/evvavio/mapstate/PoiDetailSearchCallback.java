/*
 * PoiDetailState registers this on the search page it opens; when that page stops with retVal
 * "OK", the result goes back to handlePois.
 */
package com.evvavio.mapstate;

import com.velsanix.map.interfaces.MapActionListener;
import com.velsanix.map.interfaces.MapParams;

class PoiDetailSearchCallback extends MapActionListener {
    final PoiDetailState owner;

    PoiDetailSearchCallback(PoiDetailState owner) {
        this.owner = owner;
    }

    @Override
    public void onStop(MapParams retVal) {
        if (((String)retVal.get("retVal")).equals("OK")) {
            owner.handlePois(retVal);
        }
    }
}
