package com.velsanix.geofence;

/** Geofence client the indoor location manager holds. */
public class GeofenceManager {
}
