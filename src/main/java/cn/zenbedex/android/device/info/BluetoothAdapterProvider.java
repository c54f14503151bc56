/*
 * Exposes the device's default Bluetooth adapter through the InvokeHandler interface. Android
 * returns null when the hardware lacks Bluetooth.
 */
package cn.zenbedex.android.device.info;

import android.bluetooth.BluetoothAdapter;

import cn.zenbedex.android.shell.inter.InvokeHandler;

class BluetoothAdapterProvider implements InvokeHandler {


    public BluetoothAdapter getAdapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    @Override
    public Object invoke() {
        return getAdapter();
    }
}
