/*
 * LocatingHandler subclass that keeps a LocatingData and a second LocatingHandler; its
 * handleMessage has an empty body.
 */
package com.belnezo.indoor.locating.sdk;

import android.os.Message;

class LocatingData$4 extends LocatingHandler {
    LocatingData locatingData;
    private LocatingHandler handler;

    LocatingData$4(LocatingData locatingData, LocatingHandler handler) {
        this.locatingData = locatingData;
        this.handler = handler;
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
