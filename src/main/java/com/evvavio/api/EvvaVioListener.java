/*
 * Host-facing callback contract through which the SDK reports place enter and exit names, location
 * updates, map-state changes, loading changes and errors.
 */
package com.evvavio.api;

import android.content.Context;

import com.velsanix.map.factory.FactoryRegistry;
import com.soldalix.IndoorLocationManager;

import java.util.HashMap;
import java.util.List;

public interface EvvaVioListener {

    /**
     * Called with the "name" from a place-enter JSON payload, and never with an empty name.
     */
    public void onPoiSelected(String poi);

    public void onPoiChanged(String poi);

    public void onBuildingsLoaded(List<SiteInfo> result);

    public void onNavigationReady(IndoorLocationManager manager);

    public void onMapFactoryReady(FactoryRegistry rgst);

    public void onEventReported(String tag, HashMap<String, String> params);

    public void onCleared();

    /**
     * Called by DownloadHandler and MapStateCallback with the host activity and the state code
     * they were handling.
     */
    public void onMapStateChanged(Context context, int state);

    public void onLocationChanged(MapLocation location);

    public void onErrorOccurred(int code, String message);

    public void onLoadingChanged(boolean loading);

    public boolean canHandle(int errorCode);

}
