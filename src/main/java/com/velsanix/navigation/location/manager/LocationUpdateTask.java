/*
 * Runs one update tick: each run asks LocalizationHandler to update the position, then reposts
 * itself on the manager's updateHandler 333 ms later until it is removed.
 */
package com.velsanix.navigation.location.manager;

import com.velsanix.navigation.location.services.main.offline.LocalizationHandler;

class LocationUpdateTask implements Runnable {

    final LocationManager2 manager;

    LocationUpdateTask(LocationManager2 manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        LocalizationHandler.updateLocationPosition();

        manager.updateHandler.postDelayed(this, 333);
    }
}
