/*
 * PoiState registers this on the search page; a result with retVal "OK" goes to
 * PoiState.handlePois, and other results are ignored.
 */
package com.evvavio.mapstate;

import com.velsanix.map.interfaces.MapActionListener;
import com.velsanix.map.interfaces.MapParams;

class PoiSearchCallback extends MapActionListener {
    final PoiState owner;

    PoiSearchCallback(PoiState owner) {
        this.owner = owner;
    }

    @Override
    public void onStop(MapParams retVal) {
        if (((String)retVal.get("retVal")).equals("OK")) {
            owner.handlePois(retVal);
        }
    }
}
