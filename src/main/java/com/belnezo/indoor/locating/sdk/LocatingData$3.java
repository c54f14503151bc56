package com.belnezo.indoor.locating.sdk;

import android.os.Message;

import java.util.ArrayList;

/**
 * Keeps the building, scan list and handler it was given. handleMessage ignores every message.
 */
class LocatingData$3 extends LocatingHandler {
    LocatingData locatingData;
    private String building;
    private LocatingHandler handler;
    private ArrayList infolist;

    LocatingData$3(LocatingData locatingData, String str, ArrayList arrayList, LocatingHandler handler) {
        this.locatingData = locatingData;
        this.building = str;
        this.infolist = arrayList;
        this.handler = handler;
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
