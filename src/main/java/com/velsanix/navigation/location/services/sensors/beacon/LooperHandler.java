/*
 * Handles scan-result messages on the beacon looper thread, turning each into a record passed to
 * BeaconManager.addRecord, so the manager's record map is updated on this thread. A debug log line
 * is written for devices whose name contains a fixed marker.
 */
package com.velsanix.navigation.location.services.sensors.beacon;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.velsanix.foundation.utils.HttpUtils2;

class LooperHandler extends Handler {
	
	final LooperTask owner;
	
	LooperHandler(LooperTask owner, Looper looper) {
		super(looper);
		
		this.owner = owner;
	}

	@Override
	public void handleMessage(final Message msg) {
		super.handleMessage(msg);

		if (0 == msg.what) {
			Bundle b = msg.getData();
			String name = b.getString("beacon_name");
			b.getString("beacon_mac");
			b.getInt("type");
			int rssi = b.getInt("rssi");
			byte[] req = b.getByteArray("beacon_req");

			// Only the rssi and scan record bytes feed the record; name is used just for the log
			// filter.
			BeaconMacRssRecord rsRecord = BeaconRecordFactory
					.create(null, rssi, req, true);

			BeaconManager.getInstance().addRecord(rsRecord);

			if (null != name) {
				if (name.contains("ACME")) {
					// Logging calls toString, which needs a scan record hex of at least 58
					// characters.
					HttpUtils2.appendFileIfDebug(HttpUtils2.getMapDataDir(),
							"beaconlog.txt", rsRecord.toString());
				}
			}
		}
	}
}
