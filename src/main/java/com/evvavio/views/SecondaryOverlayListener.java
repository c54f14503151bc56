/*
 * Route callback for the simulation fragment that reacts only to walking routes. Drive, taxi,
 * subway, bus and indoor results, and navigation messages, are all ignored.
 */
package com.evvavio.views;

import com.evvavio.navi.NaviController;
import com.evvavio.navi.RouteCallback;
import com.evvavio.overlay.RouteGroupList;

class SecondaryOverlayListener implements RouteCallback {
	final SimulateFragment host;
	
	SecondaryOverlayListener(SimulateFragment host) { this.host = host; }
	
    @Override
    public void onDriveRoute(RouteGroupList routeModels, int index) {}
    
    @Override
    public void onWalkRoute(RouteGroupList routeModels, int index) {
        NaviController naviController = NaviController.getInstance();
        // Starts navigation with argument 2 and a new MapRefreshListener tied to this listener.
        // OverlayEventListener handles the same event with 1 and a NaviRecoveryCallback.
        naviController.beginNavi(2, new MapRefreshListener(this));
    }
    
    @Override
    public void onTaxiRoute(RouteGroupList routeGroup, int index) {}
    
    @Override
    public void onSubwayRoute(RouteGroupList routeModels, int index) {}
    
    @Override
    public void onNaviMessage(String message) {}
    
    @Override
    public void onBusRoute(RouteGroupList routeGroup, int index) {}
    
    @Override
    public void onIndoorRoute(RouteGroupList routeModels, int index) {}
	
}
