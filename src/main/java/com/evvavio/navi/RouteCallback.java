/*
 * Receives planned routes, one method per trip mode, plus text messages; NaviController passes
 * 1000 as success and sends cancel reasons to onNaviMessage.
 */
package com.evvavio.navi;

import com.evvavio.overlay.RouteGroupList;

public interface RouteCallback {
    public void onDriveRoute(RouteGroupList routeGroupList, int success);
    public void onBusRoute(RouteGroupList routeGroupList, int success);
    public void onWalkRoute(RouteGroupList routeGroupList, int success);
    public void onIndoorRoute(RouteGroupList routeGroupList, int success);
    public void onTaxiRoute(RouteGroupList routeGroupList, int success);
    public void onSubwayRoute(RouteGroupList routeGroupList, int success);
    public void onNaviMessage(String message);
}
