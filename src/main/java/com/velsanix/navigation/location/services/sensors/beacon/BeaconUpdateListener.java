/*
 * Callback for receiving flushed, averaged beacon records from BeaconManager when BLE output is
 * configured.
 */
package com.velsanix.navigation.location.services.sensors.beacon;

import java.util.ArrayList;

public interface BeaconUpdateListener {
	public void onBeaconUpdated(ArrayList<BeaconMacRssRecord> beaconRecords);
}
