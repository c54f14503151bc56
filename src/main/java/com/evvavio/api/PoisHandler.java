/*
 * Android Handler that receives fetchDeptPois replies and passes each message, with the stored
 * listener, to MapNavigator.handleRoutesResponse for parsing.
 */
package com.evvavio.api;

import android.os.Handler;
import android.os.Message;

class PoisHandler extends Handler {

    final MapNavigator manager;
    private final EvvaVioListener request;

    PoisHandler(MapNavigator manager, EvvaVioListener request) {
        this.manager = manager;
        this.request = request;
    }

    @Override
    public void handleMessage(Message message) {
        manager.handleRoutesResponse(request, message);
    }
}
