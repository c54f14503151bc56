/*
 * Android Handler for fetchBuildingRoutes replies. Each message goes, with the stored listener, to
 * MapNavigator.handleRoutesResponse, the same parser PoisHandler uses.
 */
package com.evvavio.api;

import android.os.Handler;
import android.os.Message;

class RoutesHandler extends Handler {

    final MapNavigator manager;
    private final EvvaVioListener request;

    RoutesHandler(MapNavigator manager, EvvaVioListener request) {
        this.manager = manager;
        this.request = request;
    }

    @Override
    public void handleMessage(Message message) {
        manager.handleRoutesResponse(request, message);
    }
}
