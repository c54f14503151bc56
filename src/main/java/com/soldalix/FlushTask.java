/*
 * Flushes the manager's buffered location records, then reposts itself on the manager's handler
 * after CACHE_EXPIRE_MS, repeating until removed.
 */
package com.soldalix;

import com.velsanix.foundation.utils.NaviConfig;

class FlushTask implements Runnable {
    final IndoorLocationManager owner;

    FlushTask(IndoorLocationManager manager) {
        this.owner = manager;
    }

    @Override
    public void run() {
        this.owner.flushPending();
        this.owner.handler.postDelayed(this, NaviConfig.CACHE_EXPIRE_MS);
    }
}
