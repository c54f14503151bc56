// Stand-in for the indoor positioning SDK's BLE locator (not served): a positioning device this host does not have.
// Enabling reports failure through the callback; no fix is ever delivered.
package com.location.provider;

import android.content.Intent;

public class BleLocator {
    private static final BleLocator INSTANCE = new BleLocator();
    private ProviderStatusCallback statusCallback;

    public static BleLocator getInstance() {
        return INSTANCE;
    }

    public void init(ProviderCallback callback, ProviderStatusCallback statusCallback) {
        this.statusCallback = statusCallback;
    }

    public void start(String buildingId) {
        if (statusCallback != null) statusCallback.onStatusChanged(2);
    }

    public void startWithBluetoothCheck(String buildingId, boolean indoor, EnableCallback callback) {
        callback.onEnableResult(1);
    }

    public void startPositioning(String buildingId) {
    }

    public void stopPositioning() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
