/*
 * BLE scan callback tied to one LocatingBLE. The platform calls onLeScan with each scanned device,
 * its RSSI and the raw scan record, and this body does nothing with them.
 */
package com.belnezo.indoor.locating.sdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

class LocatingBLE$1 implements BluetoothAdapter.LeScanCallback {
    LocatingBLE locatingBLE;

    LocatingBLE$1(LocatingBLE locatingBLE) {
        this.locatingBLE = locatingBLE;
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
    }
}
