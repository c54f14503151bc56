/*
 * Builds a record keyed by the hex form of the full scan record bytes, with the reported rssi as
 * its first sample.
 */
package com.velsanix.navigation.location.services.sensors.beacon;

import android.bluetooth.BluetoothDevice;

import com.velsanix.foundation.utils.ByteConverter;

public class BeaconRecordFactory {

	public static BeaconMacRssRecord create(BluetoothDevice device,
			int rssi, byte[] scanRecord, boolean isAndroid) {

		String mac = ByteConverter.bytesToHex(scanRecord);
		return new BeaconMacRssRecord(mac, rssi);
	}
}
