/*
 * A TimerTask that, each time its timer fires it, calls AndroidUtils.reconnectWifi with the
 * Context it was built with.
 */
package com.velsanix.foundation.utils;

import android.content.Context;

import java.util.TimerTask;

class CacheCleanupTask extends TimerTask {
    private final Context context;

    CacheCleanupTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        AndroidUtils.reconnectWifi(this.context);
    }
}
