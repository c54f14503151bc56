/*
 * Receives each BLE scan result and forwards it to the beacon looper thread as a message. It
 * starts that thread on first use, and until the thread has published BeaconScanner.handler,
 * results are dropped by the null check.
 */
package com.velsanix.navigation.location.services.sensors.beacon;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.os.Message;

class BeaconLeCallback implements BluetoothAdapter.LeScanCallback {

	@Override
	public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
		BeaconScanner.startLooper();
		
		if(BeaconScanner.handler == null) {
			return;
		}
		
		Message msg = new Message();
		Bundle b = new Bundle();
		// Bundle keys and what 0 are the contract read by LooperHandler.handleMessage.
		b.putString("beacon_name", device.getName());
		b.putString("beacon_mac", device.getAddress());
		b.putInt("beacon_type", device.getType());
		b.putInt("rssi", rssi);
		b.putByteArray("beacon_req", scanRecord);
		
		msg.what = 0;
		
		msg.setData(b);
		
		BeaconScanner.handler.sendMessage(msg);
	}

}
