/*
 * Works like NetworkRetryCallback, but success re-runs the manager's inner initialisation with an
 * empty argument instead of loading a specific building.
 */
package com.evvavio.api;

import com.velsanix.foundation.utils.OnResultListener;
import com.velsanix.map.interfaces.MapParams;

class NetworkStateCallback implements OnResultListener {
	final AppContext manager;

	NetworkStateCallback(AppContext manager) {
		this.manager = manager;
	}

	@Override
	public void onResult(boolean ret) {
		if (!ret) {
			// Failure queues "network_error" only when the main fragment is a DXDefaultFragment.
			if (manager.mainFragment != null && manager.mainFragment instanceof DXDefaultFragment) {
				MapParams rst = MapParams.forAction("network_error");
				((DXDefaultFragment) manager.mainFragment).addPending(rst);
			}
		} else {
			manager.innerInitialize("");
		}
	}
}
