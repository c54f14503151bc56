package cn.zenbedex.android.device.info;

import android.content.Context;
import android.location.LocationManager;

/**
 * Defers the location lookup until get() runs. The context and manager are captured at creation
 * and passed unchanged on every call.
 */
final class LocationProvider2 implements DataCollector.ThrowingSupplier {
    private final Context context;
    private final LocationManager locationManager;

    private LocationProvider2(Context context,
                              LocationManager locationManager) {
        this.context = context;
        this.locationManager = locationManager;
    }

    static LocationProvider2 create(Context context,
                                   LocationManager locationManager) {
        return new LocationProvider2(context, locationManager);
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getLocationInfo(context, locationManager);
    }
}
