/*
 * Listener for the point picker's result: on an OK retVal it repackages the chosen point's type,
 * coordinates, floor, name and address as a changeStartEndPointCallback message. It posts this to
 * the current top state, where CallbackHandler starts the listener registered under that name and
 * closes the top page. Other retVal values are ignored.
 */
package com.evvavio.mapstate;

import com.velsanix.map.interfaces.MapActionListener;
import com.velsanix.map.interfaces.MapParams;
import com.evvavio.api.MapNavigator;

class SelectPointCallback extends MapActionListener {
    final ChangePointState owner;

    SelectPointCallback(ChangePointState owner) {
        this.owner = owner;
    }

    @Override
    public void onStop(MapParams params) {
        String retVal = (String)params.get("retVal");
        if (retVal.equals("OK")) {
            MapParams callbackParams = MapParams.forCallback("changeStartEndPointCallback");
            callbackParams.put("retVal", retVal);
            callbackParams.put("arealType", params.get("arealType"));
            callbackParams.put("lon", params.get("lon"));
            callbackParams.put("lat", params.get("lat"));
            callbackParams.put("floorId", params.get("floorId"));
            callbackParams.put("name", params.get("name"));
            callbackParams.put("address", params.get("address"));
            callbackParams.put("pointType", params.get("pointType"));
            MapNavigator nav = MapNavigator.getInstance();
            MapState currentState = nav.getCurrentPage();
            currentState.postMessage(callbackParams);
        }

    }
}
