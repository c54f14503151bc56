package com.baidu.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

// Stand-in for the Baidu location SDK (not served): no location service here, so start() answers
// each registered listener with a fix of type TypeServerError (no position).
public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) {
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
        for (BDLocationListener l : new ArrayList<>(listeners)) {
            if (started) l.onReceiveLocation(new BDLocation(BDLocation.TypeServerError));
        }
    }

    public void stop() {
        started = false;
    }
}
