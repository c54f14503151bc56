/*
 * Adapts indoor-location engine events for the map UI and the host. Place enter and exit JSON
 * become POI-name callbacks, and each fix becomes a PositionResult for the page manager plus a
 * MapLocation for the host. Mode changes go to AppContext, while start and status events are
 * delegated to the supplied GpsCallback. The create, provider and status-change callbacks do
 * nothing.
 */
package com.evvavio.api;

import android.os.Bundle;

import com.velsanix.foundation.utils.FloorInfo;
import com.velsanix.foundation.utils.MapConfig;
import com.velsanix.map.interfaces.PageManager;
import com.velsanix.navigation.location.common.PositionResult;
import com.soldalix.LocationFix;

import org.json.JSONException;
import org.json.JSONObject;

class LocationListenerAdapter implements com.soldalix.IndoorLocationListener {
    final AppContext manager;
    private final GpsCallback callback;

    LocationListenerAdapter(AppContext manager, GpsCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onPlaceEnter(String json) {
        // Null or empty JSON is ignored, and malformed JSON is printed and dropped, so a bad
        // payload never escapes this listener.
        if (json != null && !"".equals(json)) {
            try {
                JSONObject jsonobject = new JSONObject(json);
                // optString yields an empty string for a missing key, so a payload without "name"
                // produces no callback.
                String name = jsonobject.optString("name");
                if (name != null && !"".equals(name)) {
                    EvvaVioListener cb = manager.callback;
                    if (cb != null)
                        cb.onPoiSelected(name);
                }
            } catch (JSONException exception) {
                exception.printStackTrace();
            }
        }
    }

    @Override
    public void onPlaceExit(String json) {
        if (json != null && !"".equals(json)) {
            try {
                JSONObject jsonobject = new JSONObject(json);
                // Same parsing as onPlaceEnter, but the name is reported through onPoiChanged.
                String name = jsonobject.optString("name");
                if (name != null && !"".equals(name)) {
                    EvvaVioListener cb = manager.callback;
                    if (cb != null)
                        cb.onPoiChanged(name);
                }
            } catch (JSONException exception) {
                exception.printStackTrace();
            }
        }
    }

    @Override
    public void onLocationUpdate(LocationFix pos) {
        // Accuracy is truncated to int, so 3.9 becomes 3.
        PositionResult result = new PositionResult(
                pos.easting, pos.northing, pos.floorId, pos.bearing, (int) pos.accuracy);
        result.indoor = pos.isIndoor();
        result.northOffset = pos.northOffset;
        result.eastOffset = pos.eastOffset;
        result.speed = pos.speed;
        result.altitude = pos.altitude;
        // The page manager receives the position before the host listener is told.
        PageManager.getInstance().onPositionResult(result);

        // Latitude is filled from easting and longitude from northing, and the type takes the
        // fix's indoorFlag.
        MapLocation location = new MapLocation();
        location.setLatitude(pos.easting);
        location.setLongitude(pos.northing);
        location.setAltitude(pos.altitude);
        location.setType(pos.indoorFlag);

        // Type 0 gives an empty name, and type 1 looks up the floor name (empty if the floor is
        // unknown). Any other type leaves the name null.
        if (location.getType() != 0) {
            if (location.getType() == 1) {
                // The floor id is looked up as a string key, so floorId 3 becomes "3".
                String floorIdKey = "" + pos.floorId;
                FloorInfo fi = MapConfig.getInstance().floorsByIndex.get(floorIdKey);

                if (fi != null)
                    location.setName(fi.name);
                else
                    location.setName("");
            }
        } else {
            location.setName("");
        }
        EvvaVioListener cb = manager.callback;
        if (cb != null) {
                    cb.onLocationChanged(location);
                }
    }

    @Override
    public void onModeChanged(int mode, int state) {
        // The mode and state pair is passed to AppContext unchanged.
        manager.updateState(mode, state);
    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStart() {
        // Whichever GpsCallback subclass was supplied decides what starting means.
        callback.startGpsCheck();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onStatusCode(int code) {
        // GpsCityCallback and GpsPermissionCallback act only on codes 1 and 2.
        callback.onGpsError(code);
    }
}
