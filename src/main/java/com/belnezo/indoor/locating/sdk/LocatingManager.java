package com.belnezo.indoor.locating.sdk;

/** Holds the locating method a LocatingServer runs with. */
class LocatingManager {
	enum LocatingMethod {
		WIFI, BLE, EMULATOR
	}
}
