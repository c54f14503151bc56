/*
 * Watchdog that restarts the beacon scan when no flush has happened for more than timeoutMs,
 * checking every scanDelayMs.
 */
package com.velsanix.navigation.location.services.sensors.beacon;

class ScanTask implements Runnable {

	final BeaconManager manager;
	
	ScanTask(BeaconManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		long now = System.currentTimeMillis();

		// With the last flush at 100000 ms, a check at 121000 restarts and one at 118000 reposts.
		// Before the first flush lastUpdateTime is 0, so it keeps polling and never restarts.
		if (now - manager.lastUpdateTime > manager.timeoutMs && 
				0 != manager.lastUpdateTime) {
			
			// Gives the restarted scan a fresh 20 second window; getLevel inside restartScan posts
			// a new check, so this branch does not repost.
			manager.lastUpdateTime = now;
			
			manager.restartScan();
		} else {
			manager.handler.postDelayed(this, manager.scanDelayMs);
		}
	}
}
