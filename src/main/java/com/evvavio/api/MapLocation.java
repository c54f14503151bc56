/*
 * Mutable value object describing a location for the host listener: name, longitude, latitude,
 * altitude and an integer type.
 */
package com.evvavio.api;

public class MapLocation {
	/**
	 * Null until set, and empty for type 0 or an unknown floor.
	 */
	private String name;
	private double longitude;
	private double latitude;
	private double altitude;
	/**
	 * Taken from the fix's indoor flag, and values 0 and 1 decide how the name is filled.
	 */
	private int type;

	public String getName() {
		return name;
	}

	public double getLongitude() {
		return longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getAltitude() {
		return altitude;
	}

	public int getType() {
		return type;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setAltitude(double altitude) {
		this.altitude = altitude;
	}

	public void setType(int type) {
		this.type = type;
	}
}
