/*
 * Sensor listener that sends each barometer reading to LocalizationHandler, tagged with the
 * pressure sensor type.
 */
package com.velsanix.navigation.location.services.sensors.pressure;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.velsanix.navigation.location.services.main.offline.LocalizationHandler;

/**
 * 气压计读数交给定位引擎 (楼层判断)
 */
class PressureEventListener implements SensorEventListener {
	final PressureSensor sensor;

	PressureEventListener(PressureSensor sensor) {
		this.sensor = sensor;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// For the pressure sensor, values holds one reading, so putSensorData pads it out to (p,
		// 0, 0).
		LocalizationHandler.putSensorData(event.values, Sensor.TYPE_PRESSURE);
	}

	@Override
	public void onAccuracyChanged(Sensor s, int accuracy) {
	}
}
