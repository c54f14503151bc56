/*
 * Handles the session reconfiguration result for startPositioning. On code 0 it starts the
 * provider service when startService is true, and otherwise reports 0. Any other code reports 2,
 * always through the manager's pendingCallback.
 */
package com.soldalix;

import com.location.provider.ProviderStatusCallback;

class LocationStartCallback implements ProviderStatusCallback {
    final IndoorLocationManager owner;
    private final boolean startService;

    LocationStartCallback(IndoorLocationManager manager, boolean b) {
        this.owner = manager;
        this.startService = b;
    }

    @Override
    public void onStatusChanged(int code) {
        if (code == 0) {
            if (this.startService)
                this.owner.startLocationService(this.owner.pendingCallback);
            else {
                this.owner.pendingCallback.onResultCode(0);
                return;
            }
            return;
        } else {
            this.owner.pendingCallback.onResultCode(2);
            return;
        }
    }
}
