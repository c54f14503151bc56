/*
 * Listener for the voice search result: on an OK retVal it forwards only arealType and keyword as
 * a selectPoiCallback message posted to the current top state, unlike the text search listener,
 * which also passes data type and result list. Any other retVal is dropped.
 */
package com.evvavio.mapstate;

import com.velsanix.map.interfaces.MapActionListener;
import com.velsanix.map.interfaces.MapParams;
import com.evvavio.api.MapNavigator;

class VoiceSearchCallback2 extends MapActionListener {
    final PoiSearchState owner;

    VoiceSearchCallback2(PoiSearchState owner) {
        this.owner = owner;
    }

    @Override
    public void onStop(MapParams params) {
        String retVal = (String)params.get("retVal");
        if (retVal.equals("OK")) {
            MapParams callbackParams = MapParams.forCallback("selectPoiCallback");
            callbackParams.put("retVal", retVal);
            callbackParams.put("arealType", params.get("arealType"));
            callbackParams.put("keyword", params.get("keyword"));
            MapNavigator nav = MapNavigator.getInstance();
            MapState currentState = nav.getCurrentPage();
            currentState.postMessage(callbackParams);
        }

    }
}
