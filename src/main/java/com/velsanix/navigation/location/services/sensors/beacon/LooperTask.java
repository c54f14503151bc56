/*
 * Creates the beacon looper on the thread it runs on, publishes its handler, and then blocks in
 * Looper.loop for the life of the thread.
 */
package com.velsanix.navigation.location.services.sensors.beacon;

import android.os.Looper;

class LooperTask implements Runnable {

	@Override
	public void run() {
		if (BeaconScanner.handler == null) {
			Looper.prepare();
			BeaconScanner.handler = new LooperHandler(this, Looper.myLooper());
			Looper.loop();
		}
	}
}
