/*
 * Holds one POI search result: title, position, address, distance in meters and a ready-made
 * distance text.
 */
package com.evvavio.navi;

import com.velsanix.foundation.utils.GeoPoint;

public class PoiItem2 {
	public double originLon = 0;
	public double originLat = 0;
	public double distance = 0;
	public GeoPoint point = new GeoPoint(0, 0);
	public String title = "";
	public String address = "";
	public String distanceText = "";

	/**
	 * Leaves distanceText empty.
	 */
	public PoiItem2(String title, GeoPoint point, String address) {
		this.title = title;
		this.point = point;
		this.address = address;
		this.distance = 0;
	}

	public PoiItem2(String title, GeoPoint point, String address, double distance) {
		this.title = title;
		this.point = point;
		this.address = address;
		this.distance = distance;
		// At 1000 m or more the text is in kilometers, otherwise meters, both with two decimals;
		// 1534.2 gives "1.53" plus the kilometer suffix, 85 gives "85.00" plus the meter suffix.
		if (this.distance >= 1000) {
			this.distanceText = String.valueOf(String.format("%.2f", distance / 1000)) + "公里";
		} else {
			this.distanceText = String.valueOf(String.format("%.2f", distance)) + "米";
		}
	}

	public String getDistanceText() {
		return distanceText;
	}

	public String getTitle() {
		return title;
	}

	public String getAddress() {
		return address;
	}
}
