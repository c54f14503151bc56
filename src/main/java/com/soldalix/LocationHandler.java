/*
 * Handler on the constructing thread's Looper; it runs the periodic FlushTask.
 */
package com.soldalix;

import android.os.Handler;

class LocationHandler extends Handler {
    final IndoorLocationManager owner;

    LocationHandler(IndoorLocationManager manager) {
        this.owner = manager;
    }
}
