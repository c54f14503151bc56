/*
 * Adapts the platform GPS provider to the LocationProvider contract. init stores the callback,
 * start subscribes to GPS updates on the main looper, and each fix is copied into a LocationFix
 * and passed to the callback. stop unsubscribes. release also drops the callback, after which
 * updates are ignored. The manager field is non-null only while updates are registered, so it
 * doubles as the subscribed flag.
 */
package com.evvavio.gps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.location.provider.LocationProvider;
import com.location.provider.ProviderCallback;
import com.location.provider.ProviderStatusCallback;
import com.soldalix.LocationFix;
import com.wellebex.core.app.AppManager;

/**
 * Outdoor positioning session: GPS fixes from the device become LocationFix objects for the
 * positioning manager.
 */
public class GpsLocator implements LocationProvider, LocationListener {
    private ProviderCallback callback;
    private LocationManager manager;

    @Override
    public void init(ProviderCallback callback, ProviderStatusCallback statusCallback) {
        this.callback = callback;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void start() {
        manager = (LocationManager) AppManager.getInstance().getApplication().getSystemService(Context.LOCATION_SERVICE);
        try {
            // Asks for updates at least 2000 ms apart and after at least 1 m of movement,
            // delivered on the main thread. A missing permission or an absent GPS provider throws,
            // and the manager is cleared so a later stop does nothing.
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000, 1, this, Looper.getMainLooper());
        } catch (SecurityException | IllegalArgumentException e) {
            manager = null;
        }
    }

    @Override
    public void stop() {
        if (manager != null) {
            // Unregistering this listener stops onLocationChanged calls. Clearing the field makes
            // a second stop a no-op.
            manager.removeUpdates(this);
            manager = null;
        }
    }

    @Override
    public void release() {
        stop();
        callback = null;
    }

    @Override
    public void onConfigChanged(boolean indoor, ProviderStatusCallback callback) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onLocationChanged(Location location) {
        // Fixes that arrive before init or after release are dropped.
        if (callback == null) {
            return;
        }
        LocationFix fix = new LocationFix();
        fix.timestamp = location.getTime();
        // Longitude goes to easting and latitude to northing, so these fields hold degrees as the
        // platform reports them.
        fix.easting = location.getLongitude();
        fix.northing = location.getLatitude();
        fix.altitude = location.getAltitude();
        fix.accuracy = location.getAccuracy();
        fix.bearing = location.getBearing();
        fix.speed = location.getSpeed();
        // Every fix from this source is marked as outdoor.
        fix.setIndoorFlag(false);
        callback.onProviderReady(fix);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
