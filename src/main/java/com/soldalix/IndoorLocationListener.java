/*
 * Events the manager raises: geofence place enter and exit, each forwarded fix, status codes,
 * start, and indoor/outdoor switches given as 0 and 1, with 1 meaning indoor.
 */
package com.soldalix;

import android.os.Bundle;

public abstract interface IndoorLocationListener {
	
	public abstract void onPlaceEnter(String place);
	public abstract void onPlaceExit(String place);
	public abstract void onLocationUpdate(LocationFix location);
	public abstract void onStatusCode(int code);
	public abstract void onStart();
	public abstract void onModeChanged(int oldMode, int newMode);
	
	public void onCreate();
	public void onProviderDisabled(String provider);
	public void onProviderEnabled(String provider);
	public void onStatusChanged(String provider, int status, Bundle extras);
}
