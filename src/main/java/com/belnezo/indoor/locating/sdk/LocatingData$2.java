/*
 * LocatingHandler subclass that keeps a LocatingData, a building string and a second
 * LocatingHandler in fields. Its handleMessage body is empty, so messages sent to it are dropped.
 */
package com.belnezo.indoor.locating.sdk;

import android.os.Message;

class LocatingData$2 extends LocatingHandler {
    LocatingData locatingData;
    private String building;
    private LocatingHandler handler;

    LocatingData$2(LocatingData locatingData, String building, LocatingHandler handler) {
        this.locatingData = locatingData;
        this.building = building;
        this.handler = handler;
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
