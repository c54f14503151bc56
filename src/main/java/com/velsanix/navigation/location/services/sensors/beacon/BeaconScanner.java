/*
 * Holds the shared scan state: one callback object passed to both startLeScan and stopLeScan, and
 * the handler of the looper thread.
 */
package com.velsanix.navigation.location.services.sensors.beacon;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.os.Handler;

@SuppressLint("NewApi")
public class BeaconScanner {
	
	public final static String TAG = "BeaconScanner";
	
	public static BluetoothAdapter.LeScanCallback scanCallback = new BeaconLeCallback();
	
	static Handler handler = null;
	
	static boolean started = false;
	
	/**
	 * The started flag allows only one looper thread; handler is set later by that thread, not
	 * here.
	 */
	public static void startLooper() {
		if(started) {
			return;
		}
		
		new Thread(new LooperTask()).start();

		started = true;
	}
}
