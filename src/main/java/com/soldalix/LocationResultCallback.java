/*
 * Maps the provider's enable result onto the manager's pendingCallback: 0 stays 0 and every other
 * code becomes 7; pendingCallback must be set beforehand.
 */
package com.soldalix;

import com.location.provider.EnableCallback;

class LocationResultCallback implements EnableCallback {
    final IndoorLocationManager owner;

    LocationResultCallback(IndoorLocationManager manager) {
        this.owner = manager;
    }

    @Override
    public void onEnableResult(int code) {
        if (code == 0) {
            this.owner.pendingCallback.onResultCode(0);
        } else {
            this.owner.pendingCallback.onResultCode(7);
        }
    }
}
