/*
 * LocatingHandler subclass that keeps a LocatingData, that object's building data, a list and a
 * second LocatingHandler in fields. Its handleMessage body is empty, so every message sent to it
 * is dropped.
 */
package com.belnezo.indoor.locating.sdk;

import android.os.Message;

import java.util.ArrayList;

class LocatingData$1 extends LocatingHandler {
    LocatingData locatingData;
    private LocatingData.LocatingBuildingData bdata;
    private LocatingHandler handler;
    private ArrayList infolist;

    LocatingData$1(LocatingData locatingData, LocatingData.LocatingBuildingData bdata, ArrayList arrayList, LocatingHandler handler) {
        this.locatingData = locatingData;
        this.bdata = bdata;
        this.infolist = arrayList;
        this.handler = handler;
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
