/*
 * Wraps the device's barometric pressure sensor as a lazily created singleton DeviceInfoProvider.
 * getStatusCode must run first: it caches the context, reads the EvvaVioConfig.enableOfflineCache
 * flag and checks sensor support, and getLevel only registers the listener when both checks
 * passed. getType2 unregisters that same listener, and release drops the SensorManager, after
 * which getType2 reports 1. Every int-returning method uses 0 for success and 1 for failure.
 */
package com.velsanix.navigation.location.services.sensors.pressure;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.velsanix.navigation.location.services.EvvaVioConfig;
import app.device.info.DeviceInfoProvider;

import java.util.List;

public class PressureSensor implements DeviceInfoProvider {
    private Context context = null;
    /**
     * Created once per instance, so getLevel and getType2 register and unregister the same
     * listener object.
     */
    private SensorEventListener listener = new PressureEventListener(this);
    private static PressureSensor instance = null;
    private SensorManager sensorManager = null;
    private boolean enabled = false;
    private boolean sensorPresent =false;
    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static PressureSensor getInstance() {
        if(instance == null) {
            instance = new PressureSensor();
        }
        return instance;
    }

    @Override
    public boolean checkSupport(Context context) {
        // Scans the full sensor list for any TYPE_PRESSURE entry and stops at the first match; an
        // empty list yields false.
        SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        List<Sensor> sensors = sm.getSensorList(Sensor.TYPE_ALL);
        boolean pressureFlag = false;
        for (int i = 0; i < sensors.size(); i++) {
            if (Sensor.TYPE_PRESSURE == sensors.get(i).getType()){
                pressureFlag = true;
                break;
            }
        }
        return pressureFlag;
    }

    @Override
    public int getStatusCode(Context context) {
        this.context = context;
        // Caches the flag for getLevel, while isEnabled reads the config live, so the two can
        // differ if the flag changes later.
        enabled = EvvaVioConfig.enableOfflineCache;
        this.sensorPresent = checkSupport(context);
        if(enabled && sensorPresent){
            this.sensorManager = (SensorManager) this.context.getSystemService(Context.SENSOR_SERVICE);
            return 0;
        }
        return 1;
    }

    @Override
    public boolean isEnabled() {
        return EvvaVioConfig.enableOfflineCache;
    }

    @Override
    public String getDeviceId() {
        return "PressureManager";
    }

    @Override
    public int getLevel() {
        // Before getStatusCode has run, both flags are still false, so this returns 1 and never
        // touches the null context.
        if(enabled && sensorPresent){
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            // The third argument is the sampling period handed to SensorManager, taken from
            // EvvaVioConfig.retryCount.
            sensorManager.registerListener(listener,
                    sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE),
                    EvvaVioConfig.retryCount);
            return 0;
        }
        return 1;
    }

    @Override
    public int getType2() {
        // Returns 1 if getStatusCode never found the sensor usable or release already ran.
        if(sensorManager != null){
            sensorManager.unregisterListener(listener);
            return 0;
        }
        return 1;
    }

    public void release(){
        if(sensorManager != null){
            sensorManager = null;
        }
    }
}
