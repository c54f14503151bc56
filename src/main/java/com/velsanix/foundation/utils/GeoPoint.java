/*
 * Mutable longitude/latitude pair whose public fields GeoBounds reads and overwrites directly; the
 * no-argument constructor starts at (0, 0).
 */
package com.velsanix.foundation.utils;

/**
 * 地理坐标点对象
 */
public class GeoPoint {
	/**
	 * 经度
	 */
	public double lng;

	/**
	 * 纬度
	 */
	public double lat;

	public GeoPoint() {
		this.lng = 0;
		this.lat = 0;
	}

	public GeoPoint(double lng, double lat) {
		this.lng = lng;
		this.lat = lat;
	}
}
