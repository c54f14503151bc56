/*
 * Delivers message code 0, whose obj is a MapParams, to the PageManager's outer callback on this
 * handler's Looper thread. Other codes, and a null callback, are ignored.
 */
package com.velsanix.map.interfaces;

import android.os.Handler;
import android.os.Message;

class PageMessageHandler extends Handler {
    final PageManager pageManager;
    PageMessageHandler(PageManager manager) {

        this.pageManager = manager;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 0:
                MapParams data = (MapParams) msg.obj;

                if (pageManager.callback != null) pageManager.callback.onResult2(data);
                break;
            default:
                break;
        }
    }
}
