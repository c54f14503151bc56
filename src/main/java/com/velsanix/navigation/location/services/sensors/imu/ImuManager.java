/*
 * Implements the IMU provider as a singleton over the accelerometer, magnetometer and orientation
 * sensors. checkSupport requires all three types in the device sensor list. getStatusCode
 * snapshots the fusion flag and that support result and stores the SensorManager; getLevel then
 * registers one shared ImuSensorListener for the three sensors and getType2 unregisters them.
 * release clears the stored references, after which getStatusCode must run again before getLevel.
 * The static azimuth is written by the listener.
 */
package com.velsanix.navigation.location.services.sensors.imu;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import app.device.info.DeviceInfoProvider;
import com.velsanix.navigation.location.services.EvvaVioConfig;

import java.util.List;

@SuppressLint("NewApi")
@TargetApi(3)
public class ImuManager implements DeviceInfoProvider {
	public final static String TAG = "IMUManager";
	public static float azimuth = 0;
	private static ImuManager instance = null;
	private boolean sensorsAvailable;
	private SensorManager sensorManager = null;
	private Sensor accelerometer = null;
	private Sensor orientationSensor = null;
	private Sensor magnetometer = null;
	private Sensor gyroscope = null;
	private Sensor sensors = null;
	private Context context = null;
	private boolean enabled = true;
	
	@SuppressLint("NewApi")
	final SensorEventListener sensorListener = new ImuSensorListener(this); 

	public static ImuManager getInstance() {
		if (instance == null) {
			instance = new ImuManager();
		}

		return instance;
	}

	@Override
	public boolean checkSupport(Context context) {
		// A sensor type appearing several times still just sets its flag; any one type missing
		// returns false.
		boolean isAcc = false;
		boolean isOrt = false;
		boolean isMag = false;
		
		SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		List<Sensor> list = manager.getSensorList(Sensor.TYPE_ALL);
		
		for(int i = 0; i < list.size(); i++){
			Sensor sensor = list.get(i);
			
			if(sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
				isAcc = true;
				continue;
			}
			
			if(sensor.getType() == Sensor.TYPE_ORIENTATION) {
				isOrt = true;
				continue;
			}
			
			if(sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
				isMag = true;
				continue;
			}
		}
		
		return isAcc && isOrt && isMag;
	}

	@Override
	public int getStatusCode(Context context) {		
		this.context = context;
		// enabled is a snapshot, so a later change to the config flag affects getLevel only after
		// getStatusCode runs again, while isEnabled reads it live.
		this.enabled = EvvaVioConfig.enableSensorFusion;
		this.sensorsAvailable = checkSupport(context);
		this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		
		// Returns 0 when all three sensor types are present and 1 otherwise.
		return this.sensorsAvailable ? 0 : 1;
	}

	@Override
	public boolean isEnabled() {
		return EvvaVioConfig.enableSensorFusion;
	}

	@Override
	public String getDeviceId() {
		return TAG;
	}

	@Override
	public int getLevel() {
		
		// Returns 1 without registering when fusion was off or sensors were missing at the last
		// getStatusCode.
		if (!this.enabled || !this.sensorsAvailable) {
			return 1;
		}
		
		accelerometer = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		magnetometer = this.sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
		orientationSensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
		
		
		// The third argument of registerListener is the sampling rate, taken here from the
		// EvvaVioConfig fields.
		this.sensorManager.registerListener(this.sensorListener, accelerometer, EvvaVioConfig.enableFilter);
		this.sensorManager.registerListener(this.sensorListener, magnetometer, EvvaVioConfig.enableSmoothing);
		this.sensorManager.registerListener(this.sensorListener, orientationSensor, EvvaVioConfig.enableLogging);
		
		return 0;
	}

	/**
	 * Returns 1 when getLevel has not registered the sensors. Otherwise it unregisters exactly
	 * what getLevel registered, even if getStatusCode ran in between.
	 */
	@Override
	public int getType2() {
		if (this.sensorManager == null || accelerometer == null) {
			return 1;
		}
		this.sensorManager.unregisterListener(this.sensorListener, accelerometer);
		this.sensorManager.unregisterListener(this.sensorListener, magnetometer);
		this.sensorManager.unregisterListener(this.sensorListener, orientationSensor);
		
		return 0;
	}
	
	public void release() {
		if (this.sensorManager != null) {
			this.sensorManager = null;
		}

		if (accelerometer != null) {
			accelerometer = null;
		}

		if (magnetometer != null) {
			magnetometer = null;
		}

		if (orientationSensor != null) {
			orientationSensor = null;
		}

		if (gyroscope != null) {
			gyroscope = null;
		}

		if (sensors != null) {
			sensors = null;
		}
	}
}
