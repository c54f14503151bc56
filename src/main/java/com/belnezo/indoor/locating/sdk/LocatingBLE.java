/*
 * Bluetooth LE signal source implementing LocatingSignal. It stores the Context and the
 * LocatingHandler it is given, and declares an RSSI cache, adapter, scan callback and BLEManager.
 * Its start, step and stop methods each return false, and reStartLeScan has an empty body.
 */
package com.belnezo.indoor.locating.sdk;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import java.util.HashMap;

@SuppressLint("NewApi")
public class LocatingBLE implements LocatingSignal {
	private static final String TAG = "LocatingBLE";
	public Context mContext;
	LocatingHandler handlerBLEChange;
	int mUpdateInteval;
	long mLastUpdateTime;
	private HashMap<String, Integer> cachedRSSI;
	private BluetoothAdapter mBluetoothAdapter;
	private BluetoothAdapter.LeScanCallback leScanCallback;
	private BLEManager beaconManager;

	public LocatingBLE(Context c, LocatingHandler handler) {
		mContext = c;
		handlerBLEChange = handler;
	}

	public void reStartLeScan() {
		
	}
	
	@Override
	public boolean start() {
		return false;
	}

	@Override
	public boolean step(int minute) {
		return false;
	}

	@Override
	public boolean stop() {
		return false;
	}

}
