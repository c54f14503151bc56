/*
 * Receives IMU sensor events and routes each by sensor type to LocalizationHandler.putSensorData
 * with a per-type code. The orientation events also update the shared ImuManager.azimuth.
 */
package com.velsanix.navigation.location.services.sensors.imu;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.velsanix.navigation.location.services.main.offline.LocalizationHandler;

class ImuSensorListener implements SensorEventListener {
	final ImuManager manager;

	ImuSensorListener(ImuManager manager) {
		this.manager = manager;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		
		// 加速度计
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			// One listener instance serves all three sensors, so the type check decides the
			// routing.
			LocalizationHandler.putSensorData(event.values, 5);
		}

		// 磁力计
		if(event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
			LocalizationHandler.putSensorData(event.values, 8);
		}
		
		// 方向
		if(event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
			
			// For TYPE_ORIENTATION, values[0] is the azimuth in degrees.
			ImuManager.azimuth = event.values[0];
			
			LocalizationHandler.putSensorData(event.values, 7);
		}

		event.sensor.getType();
		event.sensor.getType();
	}
}
