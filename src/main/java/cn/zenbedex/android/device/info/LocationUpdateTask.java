/*
 * Runnable that subscribes a LocationListener to one provider on the running thread's Looper and
 * keeps that thread serving callbacks until the looper quits, then unsubscribes.
 */
package cn.zenbedex.android.device.info;

import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

class LocationUpdateTask implements Runnable {
    final LocationManager locationManager;
    final String provider;
    final LocationListener listener;

    LocationUpdateTask(LocationManager locationManager, String provider, LocationListener listener) {
        this.locationManager = locationManager;
        this.provider = provider;
        this.listener = listener;
    }

    @Override
    public void run() {
        // A thread without a Looper gets one, since updates are delivered through a looper; an
        // existing looper is reused, because preparing twice would throw.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        // Asks for fixes at least 3000 ms apart with a zero minimum distance, so distance never
        // filters out an update.
        this.locationManager.requestLocationUpdates(this.provider, 3000L, 0.0F, this.listener, Looper.myLooper());
        // Blocks until the looper is quit, then stops the updates.
        Looper.loop();
        this.locationManager.removeUpdates(this.listener);
    }
}
