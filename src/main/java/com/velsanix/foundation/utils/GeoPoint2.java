/*
 * Mutable latitude/longitude pair with public fields. The no-arg constructor yields (0, 0), which
 * isZero reports as true.
 */
package com.velsanix.foundation.utils;

public class GeoPoint2 {

	public double latitude;
	public double longitude;
	
	public GeoPoint2() {
		latitude = 0;
		longitude = 0;
	}
	public GeoPoint2(double latitude,
			double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public boolean isZero()
	{
		return latitude==0 && longitude==0;
	}
	public double getLatitude() {
		return latitude;
	}
	public double getLongitude() {
		return longitude;
	}
}
