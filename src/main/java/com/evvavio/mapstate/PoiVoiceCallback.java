/*
 * PoiState registers this on the voice search page; when that page stops with retVal "OK", the
 * results go to PoiState.handlePois, and nothing happens otherwise.
 */
package com.evvavio.mapstate;

import com.velsanix.map.interfaces.MapActionListener;
import com.velsanix.map.interfaces.MapParams;

class PoiVoiceCallback extends MapActionListener {
    final PoiState owner;

    PoiVoiceCallback(PoiState owner) {
        this.owner = owner;
    }

    @Override
    public void onStop(MapParams retVal) {
        if (((String)retVal.get("retVal")).equals("OK")) {
            owner.handlePois(retVal);
        }
    }
}
