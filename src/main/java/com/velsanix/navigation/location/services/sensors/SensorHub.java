/*
 * Runs the beacon and IMU providers through a fixed call order behind one lazily created
 * singleton. setup rebuilds the provider list from the two flags, keeps the providers whose
 * checkSupport passes and calls getStatusCode on each. start then calls getLevel and stop calls
 * getType2 on that kept list. Flag changes only take effect at the next setup, and start or stop
 * before any setup loop over an empty list.
 */
package com.velsanix.navigation.location.services.sensors;

import android.content.Context;
import android.os.Handler;

import app.device.info.DeviceInfoProvider;
import com.velsanix.navigation.location.services.sensors.imu.ImuManager;
import com.velsanix.navigation.location.services.sensors.beacon.BeaconManager;
import runtime.RuntimeLifecycle;

import java.util.ArrayList;

public class SensorHub implements RuntimeLifecycle {
	
	private static SensorHub instance = null;
	
	/**
	 * Providers selected by the flags, rebuilt by refreshSensors; enabledSensors is the subset
	 * that passed checkSupport and is the only list that init, start and stop walk.
	 */
	ArrayList<DeviceInfoProvider> activeSensors = new ArrayList<DeviceInfoProvider>();
	ArrayList<DeviceInfoProvider> enabledSensors = new ArrayList<DeviceInfoProvider>();
	
	private boolean imuEnabled = true;
	private boolean beaconEnabled = true;
	
	
	public static SensorHub getInstance()
	{
		if(instance == null)
		{
			instance = new SensorHub();
		}
		return instance;
	}
	
	/**
	 * The beacon provider is added before the IMU provider, so it is always checked, initialised,
	 * started and stopped first.
	 */
	void refreshSensors() {
		activeSensors.clear();
		if (beaconEnabled) {
			activeSensors.add(BeaconManager.getInstance());
		}
		if (imuEnabled) {
			activeSensors.add(ImuManager.getInstance());
		}
	}
	
	public void setImuEnabled(boolean enabled) {
		this.imuEnabled = enabled;
	}
	
	/**
	 * Unsupported providers whose isEnabled is false are skipped. Providers added before an early
	 * false return stay in enabledSensors.
	 */
	boolean checkAvailability(Context context) {
		enabledSensors.clear();
		for(int i = 0; i < activeSensors.size(); i++) {
			DeviceInfoProvider p = activeSensors.get(i);
			if(!p.checkSupport(context)) {
				// an unsupported sensor that is required aborts the check
				if(p.isEnabled()) {
					return false;
				}
			} else {
				enabledSensors.add(p);
			}
		}
		return true;
	}
	
	void initAll(Context context) {
		for(int i = 0; i < enabledSensors.size(); i++) {
			enabledSensors.get(i).getStatusCode(context);
		}
	}
	
	public void setBeaconEnabled(boolean enabled) {
		this.beaconEnabled = enabled;
	}
	
	void startAll() {
		for(int i = 0; i < enabledSensors.size(); i++) {
			enabledSensors.get(i).getLevel();
		}
	}
	
	/**
	 * initAll runs even when the check failed, on whatever checkAvailability kept before it
	 * stopped.
	 */
	boolean checkAndInit(Context context) {
		boolean b = checkAvailability(context);
		
		initAll(context);
		
		return b;
	}
	
	public void start() {
		startAll();
	}
	
	public void setup(Context context) {
		refreshSensors();
		
		// setup does not use the flag this returns.
		checkAndInit(context);
	}
	
	void stopAll() {
		for(int i = 0; i < enabledSensors.size(); i++) {
			enabledSensors.get(i).getType2();
		}
	}
	
	public void stop() {
		this.stopAll();
	}

	/**
	 * The three runtime callbacks do no work and report 0.
	 */
	@Override
	public int onRuntimeInitialized(Context context, Handler initHandler) {
		
		return 0;
	}

	@Override
	public int onRuntimeStart() {
		
		return 0;
	}

	@Override
	public int onRuntimeStop() {
		
		return 0;
	}
}
