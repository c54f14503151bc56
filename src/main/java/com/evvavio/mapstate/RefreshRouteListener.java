/*
 * Route callback used when navigation started without a selected route: whichever travel type's
 * result arrives, it asks the owning navigation state to build and start its steps again. The
 * results and index arguments are not read, since prepareSteps takes the route from
 * NaviController's selected item instead, and navigation messages are ignored.
 */
package com.evvavio.mapstate;

import com.evvavio.navi.RouteCallback;
import com.evvavio.overlay.RouteGroupList;

class RefreshRouteListener implements RouteCallback {
    final RouteNavigationState2 owner;

    RefreshRouteListener(RouteNavigationState2 owner) {
        this.owner = owner;
    }

    @Override
    public void onNaviMessage(String msg) {
    }

    @Override
    public void onBusRoute(RouteGroupList results, int index) {
        this.owner.prepareSteps();
    }

    @Override
    public void onDriveRoute(RouteGroupList results, int index) {
        this.owner.prepareSteps();
    }

    @Override
    public void onSubwayRoute(RouteGroupList results, int index) {
        this.owner.prepareSteps();
    }

    @Override
    public void onTaxiRoute(RouteGroupList results, int index) {
        this.owner.prepareSteps();
    }

    @Override
    public void onWalkRoute(RouteGroupList results, int index) {
        this.owner.prepareSteps();
    }

    @Override
    public void onIndoorRoute(RouteGroupList results, int index) {
        this.owner.prepareSteps();
    }
}
