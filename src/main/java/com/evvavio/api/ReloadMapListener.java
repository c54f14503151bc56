/*
 * Runs after the top page closes on the paused path, reinitialising map states through the
 * originating handler's manager and then opening the scan page.
 */
package com.evvavio.api;

import com.velsanix.map.interfaces.MapActionListener;
import com.velsanix.map.interfaces.MapParams;

class ReloadMapListener extends MapActionListener {
	final MapStateCallback manager;

	ReloadMapListener(MapStateCallback manager) {
		super();
		this.manager = manager;
	}

	@Override
	public void onStop(MapParams rst) {
		// States are reset before the scan page opens, so the page starts from fresh states.
		manager.handler.manager.initMapStates();
		MapNavigator.getInstance().openScanPage();
	}
}
