/*
 * Receives route planning results for RouteState's indoor-to-indoor trips: it either builds the
 * route tasks or goes back with a "no suitable route" message, and closes the loading popup in
 * both cases.
 */
package com.evvavio.mapstate;

import com.evvavio.api.MapNavigator;
import com.evvavio.dialog.PopupManager;
import com.evvavio.overlay.RouteGroupList;

class RouteCallback extends NoopNavigationListener {
    final RouteState owner;

    RouteCallback(RouteState owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void onIndoorRoute(RouteGroupList groups, int groupIndex) {
        owner.planRoutes();
        PopupManager.getInstance().dismissPopup();
        
        // Setting outdoorPending lets the next updateLocation call reach MapState instead of
        // leaving the route page.
        owner.outdoorPending = true;
    }

    @Override
    public void onNaviMessage(String message) {
        PopupManager.getInstance().dismissPopup();
        
        owner.outdoorPending = true;
        MapNavigator.getInstance().popToPrevious();
        MapNavigator.getInstance().sendToHost(0, "暂无合适路线");
    }
}
