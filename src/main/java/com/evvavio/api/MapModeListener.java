/*
 * Receives the location-provider enable result. A result of 0 marks the indoor location manager as
 * started, and every result is passed to the wrapped listener as MapParams under "mode".
 */
package com.evvavio.api;

import com.location.provider.EnableCallback;
import com.velsanix.map.interfaces.MapActionListener;
import com.velsanix.map.interfaces.MapParams;
import com.soldalix.IndoorLocationManager;

class MapModeListener implements EnableCallback {
	final AppContext manager;
	private final MapActionListener mapListener;

	MapModeListener(AppContext manager,
			MapActionListener mapListener) {
		this.manager = manager;
		this.mapListener = mapListener;
	}

	@Override
	public void onEnableResult(int result) {
		if (result == 0) {
			IndoorLocationManager lm = IndoorLocationManager.getInstance();
			lm.started = true;
		}
		// MapStateCallback reads this same "mode" key, and a value of 6 there triggers its
		// Bluetooth warning.
		MapParams rst = new MapParams();
		rst.put("mode", result);
		MapActionListener unit = mapListener;
		if (unit != null) {
			unit.onStop(rst);
		}
	}
}
