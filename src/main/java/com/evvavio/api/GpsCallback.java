/*
 * Base GPS callback whose two hooks do nothing, so subclasses choose which events to act on.
 */
package com.evvavio.api;

class GpsCallback {
	final AppContext manager;

	GpsCallback(AppContext manager) {
		this.manager = manager;
	}

	public void onGpsError(int code) {
	}

	public void startGpsCheck() {
	}
}
