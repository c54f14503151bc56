/*
 * Listener for the search page's result: when retVal is OK it copies the search fields into a
 * selectPoiCallback message and posts it to the state currently on top. That state's handler then
 * runs the listener registered under that name. Any other retVal is dropped.
 */
package com.evvavio.mapstate;

import com.velsanix.map.interfaces.MapActionListener;
import com.velsanix.map.interfaces.MapParams;
import com.evvavio.api.MapNavigator;

class SearchPageCallback extends MapActionListener {
    final PoiSearchState owner;

    SearchPageCallback(PoiSearchState owner) {
        this.owner = owner;
    }

    @Override
    public void onStop(MapParams params) {
        String retVal = (String)params.get("retVal");
        if (retVal.equals("OK")) {
            MapParams callbackParams = MapParams.forCallback("selectPoiCallback");
            callbackParams.put("retVal", retVal);
            callbackParams.put("dataType", params.get("dataType"));
            callbackParams.put("arealType", params.get("arealType"));
            callbackParams.put("keyword", params.get("keyword"));
            callbackParams.put("resultList", params.get("resultList"));
            MapNavigator nav = MapNavigator.getInstance();
            MapState currentState = nav.getCurrentPage();
            currentState.postMessage(callbackParams);
        }

    }
}
