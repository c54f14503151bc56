package cn.zenbedex.android.device.info;

import android.content.Context;
import android.location.LocationManager;

final class LocationProvider implements DataCollector.ThrowingSupplier {

    private Context context;

    private final LocationManager locationManager;

    public static LocationProvider create(Context context, LocationManager locationManager) {
        return new LocationProvider(context, locationManager);
    }

    private LocationProvider(Context context, LocationManager locationManager) {
        this.context = context;
        this.locationManager = locationManager;
    }

    @Override
    public Object get() throws Throwable {
        return queryLocation();
    }

    /**
     * Returns the boxed Integer from DeviceInfoCollector; get hands it back as an Object without unboxing,
     * so a null result raises no exception here.
     */
    public Integer queryLocation() {
        return DeviceInfoCollector.getLocationStatus(context, locationManager);
    }

}
