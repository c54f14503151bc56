package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.ArrayList;
import java.util.List;

// Stand-in for the Baidu location SDK (not served), a device stand-in: start() answers each registered listener once with
// Android's last known position (GPS, else network; coordinates as Android gives them, no bd09 conversion), or with a fix
// of type TypeServerError (no position) when there is none or no permission.
public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Context context;
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void start() {
        started = true;
        BDLocation fix = lastKnown();
        for (BDLocationListener l : new ArrayList<>(listeners)) {
            if (started) l.onReceiveLocation(fix);
        }
    }

    private BDLocation lastKnown() {
        LocationManager manager = context == null ? null : (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                Location l = manager == null ? null : manager.getLastKnownLocation(provider);
                if (l != null) {
                    return new BDLocation(LocationManager.GPS_PROVIDER.equals(provider) ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation,
                            l.getLatitude(), l.getLongitude(), l.getAccuracy());
                }
            } catch (RuntimeException noPermissionOrProvider) {
            }
        }
        return new BDLocation(BDLocation.TypeServerError);
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }
}
