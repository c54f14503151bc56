/*
 * Route callback for the navigation fragment that reacts only to walking routes. Bus, drive, taxi,
 * subway and indoor results, and navigation messages, are all ignored.
 */
package com.evvavio.views;

import com.evvavio.navi.NaviController;
import com.evvavio.navi.RouteCallback;
import com.evvavio.overlay.RouteGroupList;

class OverlayEventListener implements RouteCallback {
	final NavigationFragment navigation;
	
	OverlayEventListener(NavigationFragment navigation) { this.navigation = navigation; }
	
	@Override
	public void onBusRoute(RouteGroupList routeModel, int overlayIndex) {}
	
	@Override
	public void onDriveRoute(RouteGroupList routeModel, int index) {}
	
	@Override
    public void onWalkRoute(RouteGroupList routeModel, int index) {
		NaviController naviApi = NaviController.getInstance();
        // Each walking result starts navigation with argument 1 and a new NaviRecoveryCallback.
        // That callback resets the navigation view on start, and on both start and stop it calls
        // refreshState when routeState has bit value 2.
        naviApi.beginNavi(1, new NaviRecoveryCallback(this));
    }
	
	@Override
    public void onTaxiRoute(RouteGroupList paramRouteGroupInfo, int paramInt) {}
	
	@Override
    public void onSubwayRoute(RouteGroupList paramRouteGroupInfo, int paramInt) {}
	
	@Override
    public void onNaviMessage(String paramString) {}
	
	@Override
    public void onIndoorRoute(RouteGroupList paramRouteGroupInfo, int paramInt) {}
	
}
