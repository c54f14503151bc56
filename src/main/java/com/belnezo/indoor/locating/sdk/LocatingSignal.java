package com.belnezo.indoor.locating.sdk;

/** A source of scan signals (Wi-Fi, BLE, emulator) the locating engine starts, steps and stops. */
public interface LocatingSignal {
	boolean start();

	boolean step(int interval);

	boolean stop();
}
