/*
 * When the previous action stops, passes the city stored at construction to the navigator's
 * pushPageIfDifferent and ignores the result params.
 */
package com.evvavio.api;

import com.velsanix.map.interfaces.MapActionListener;
import com.velsanix.map.interfaces.MapParams;

class SetCityCallback extends MapActionListener {
	final MapNavigator manager;
	private final String city;

	SetCityCallback(MapNavigator manager, String city) {
		super();
		this.manager = manager;
		this.city = city;
	}

	@Override
	public void onStop(MapParams rst) {
		manager.pushPageIfDifferent(city);
	}
}
