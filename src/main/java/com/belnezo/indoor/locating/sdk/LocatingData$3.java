/*
 * LocatingHandler subclass that keeps a LocatingData, a building string, a list and a second
 * LocatingHandler in fields. Its handleMessage has an empty body, so every message sent to it is
 * dropped.
 */
package com.belnezo.indoor.locating.sdk;

import android.os.Message;

import java.util.ArrayList;

class LocatingData$3 extends LocatingHandler {
    LocatingData locatingData;
    private String building;
    private LocatingHandler handler;
    private ArrayList infolist;

    LocatingData$3(LocatingData locatingData, String building, ArrayList infolist, LocatingHandler handler) {
        this.locatingData = locatingData;
        this.building = building;
        this.infolist = infolist;
        this.handler = handler;
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
