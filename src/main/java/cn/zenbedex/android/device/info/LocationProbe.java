/*
 * Hands DataCollector.collect the provider that LocationProvider2.create builds from the context
 * and the caller's LocationManager.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;
import android.location.LocationManager;

final class LocationProbe {

    static Object collect(Context context, LocationManager locationManager) {
        return DataCollector.collect(LocationProvider2.create(context, locationManager));
    }
}
