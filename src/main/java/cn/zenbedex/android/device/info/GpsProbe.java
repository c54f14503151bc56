/*
 * Collects location data from a LocationProvider over the given LocationManager; failures give
 * null.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;
import android.location.LocationManager;

final class GpsProbe {

    static Object collect(Context context, LocationManager locationManager) {
        return DataCollector.collect(LocationProvider.create(context, locationManager));
    }
}
