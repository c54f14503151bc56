/*
 * Handler for the beacon watchdog; its implicit super() binds it to the creating thread's looper.
 */
package com.velsanix.navigation.location.services.sensors.beacon;

import android.os.Handler;

class ScanHandler extends Handler {
	
	final BeaconManager manager;
	
	ScanHandler(BeaconManager manager) {
		this.manager = manager;
	}
}
