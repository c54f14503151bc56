/*
 * Map state for changing a route's start or end point: it opens the change page for the configured
 * building. On request it also opens the point picker, whose result comes back through
 * SelectPointCallback.
 */
package com.evvavio.mapstate;

import com.velsanix.foundation.utils.MapConfig;
import com.velsanix.map.interfaces.MapParams;
import com.velsanix.map.interfaces.PageManager;
import com.evvavio.api.MapNavigator;

public class ChangePointState extends MapState {
    public ChangePointState() {
    }

    @Override
    public void open(MapParams params) {
        // With null params nothing is pushed; otherwise the building id is written into the
        // caller's params before the page opens.
        if (params != null) {
            MapConfig config = MapConfig.getInstance();
            params.put("bdid", config.buildingId);
            PageManager mapController = PageManager.getInstance();
            mapController.pushPage("ChangeStartEndPoint", params);
        }
    }

    @Override
    public void dispatchAction(MapParams params) {
        if (params.action.equals("openSelectPointPage")) {
            this.openSelectPointPage(params);
        } else {
            super.dispatchAction(params);
        }

    }

    protected void openSelectPointPage(MapParams params) {
        MapNavigator nav = MapNavigator.getInstance();
        SelectPointState state = (SelectPointState)nav.openPageWithParams("MapStateSelectPoint", params);
        state.registerCallback("selectPointCallback", new SelectPointCallback(this));
    }
}
