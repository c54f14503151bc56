/*
 * Bluetooth access helper that keeps the Context it is given. It answers false to the
 * availability, enable and permission queries, does nothing on start, stop or disconnect, and
 * hands out the platform's default adapter.
 */
package com.belnezo.indoor.locating.sdk;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;

@SuppressLint("NewApi")
public class BLEManager {

	private Context context;

	public BLEManager(Context context) {
		this.context = context;
	}

	public void startMonitoring() {
	}

	public void stopMonitoring() {
	}
	
	public void disconnect() {
	}

	@SuppressWarnings("deprecation")
	public boolean hasBluetooth() {
		return false;
	}

	@SuppressWarnings("deprecation")
	public boolean isBluetoothEnabled() {
		return false;
	}

	@SuppressWarnings("deprecation")
	public boolean enable() {
		return false;
	}


	public boolean checkPermissions() {
		return false;
	}

	public BluetoothAdapter getBluetoothAdapter() {
		// The platform default adapter is null on a device without Bluetooth, so callers must
		// check for null.
		return BluetoothAdapter.getDefaultAdapter();
	}


}
