/*
 * Registered for Bluetooth state broadcasts, it calls BeaconManager.restartScan on the manager it
 * was built with.
 */
package com.velsanix.navigation.location.services.sensors.beacon;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 蓝牙重新打开时重启扫描 (关闭期间的扫描已失效)
 */
class StateReceiver extends BroadcastReceiver {
	final BeaconManager manager;

	StateReceiver(BeaconManager manager) {
		this.manager = manager;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Only a change to STATE_ON triggers a restart; turning off, turning on, and an intent
		// missing the state extra (read as ERROR) are ignored.
		if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())
				&& intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR) == BluetoothAdapter.STATE_ON) {
			manager.restartScan();
		}
	}
}
