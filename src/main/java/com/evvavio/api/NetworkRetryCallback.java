/*
 * Handles a network-check result. Failure queues a "network_error" action on the main fragment,
 * and success loads building data for the argument remembered at construction.
 */
package com.evvavio.api;

import com.velsanix.foundation.utils.OnResultListener;
import com.velsanix.map.interfaces.MapParams;

class NetworkRetryCallback implements OnResultListener {
	final AppContext manager;
	private final String pendingArg;

	NetworkRetryCallback(AppContext manager,
			String pendingArg) {
		this.manager = manager;
		this.pendingArg = pendingArg;
	}

	@Override
	public void onResult(boolean ret) {
		if (!ret) {
			// The error is queued only when the main fragment is a DXDefaultFragment, and
			// otherwise a failure has no visible effect.
			if (manager.mainFragment != null && manager.mainFragment instanceof DXDefaultFragment) {
				MapParams rst = MapParams.forAction("network_error");
				((DXDefaultFragment) manager.mainFragment).addPending(rst);
			}
		} else {
			manager.loadBuildingData(pendingArg);
		}
	}
}
