package cn.zenbedex.android.device.info;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * On the first update, single or batched, this quits the looper of the thread delivering the
 * callback. A Looper.loop() blocking on that thread then returns.
 */
class LocationWaiter implements LocationListener {
    @Override
    public void onLocationChanged(Location location) {
        if (Looper.myLooper() != null) {
            Looper.myLooper().quit();
        }
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onLocationChanged(@NonNull List locations) {
        if (Looper.myLooper() != null) {
            Looper.myLooper().quit();
        }
    }

    @Override
    public void onFlushComplete(int requestCode) {

    }
}
