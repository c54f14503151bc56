/*
 * Route callback whose methods all have empty bodies: route results of every travel type, with
 * their index, and navigation messages given to it are accepted and discarded without touching the
 * owning RouteState.
 */
package com.evvavio.mapstate;

import com.evvavio.navi.RouteCallback;
import com.evvavio.overlay.RouteGroupList;

public class NoopNavigationListener implements RouteCallback {
    final RouteState owner;

    public NoopNavigationListener(RouteState owner) {
        this.owner = owner;
    }

    @Override
    public void onNaviMessage(String msg) {
    }

    @Override
    public void onBusRoute(RouteGroupList results, int index) {
    }

    @Override
    public void onDriveRoute(RouteGroupList results, int index) {
    }

    @Override
    public void onSubwayRoute(RouteGroupList results, int index) {
    }

    @Override
    public void onTaxiRoute(RouteGroupList results, int index) {
    }

    @Override
    public void onWalkRoute(RouteGroupList results, int index) {
    }

    @Override
    public void onIndoorRoute(RouteGroupList results, int index) {
    }
}
