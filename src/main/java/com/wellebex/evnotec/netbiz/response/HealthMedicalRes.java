package com.wellebex.evnotec.netbiz.response;

/** The user's parking place in the hospital garage (a map point and its floor). */
public class HealthMedicalRes {
	private double lon;
	private double lat;
	private String floorId;

	public double getLon() {
		return lon;
	}

	public double getLat() {
		return lat;
	}

	public String getFloorId() {
		return floorId;
	}

	public void setLon(double lon) {
		this.lon = lon;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public void setFloorId(String floorId) {
		this.floorId = floorId;
	}
}
