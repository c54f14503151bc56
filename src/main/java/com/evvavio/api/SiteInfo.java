/*
 * Describes a site or building through its names, ids, address, image, link and extra text, plus a
 * circular fence. setFence parses a "lat,lng,radius" string into a centre and radius.
 * isWithinRadius then tests a point's distance from that centre against the radius.
 */
package com.evvavio.api;

import com.velsanix.foundation.utils.GeoMath;

public class SiteInfo {
	private String buildingName;
	private String floorName;
	private String imageUrl;
	private String buildingId;
	private String floorId;
	private String code;
	private String tag;
	private String key;
	private String address;
	/**
	 * The raw fence text is kept even when it does not split into three parts.
	 */
	private String fence;
	private double centerLat;
	private double centerLng;
	/**
	 * Stays 0 until a valid fence is set, and then no point at a non-negative distance counts as
	 * inside.
	 */
	private double radius;
    private String extra;
    public void setUrl(String url) {
        this.url = url;
    }

    private String url;
    
	public void setExtra(String extra) {
		this.extra = extra;
	}

	/**
	 * The test is strict, so a point exactly one radius away is outside; with radius 200, a
	 * distance of 150 gives true.
	 */
	public boolean isWithinRadius(double gcjLat, double gcjLng) {
        double bgPoint = GeoMath.distanceMeters(centerLat, centerLng, gcjLat, gcjLng);
        return bgPoint < radius;
    }
	
	public String getFloorName() {
		return floorName;
	}
	
	public String getImageUrl() {
		return imageUrl;
	}

	public String getBuildingId() {
		return buildingId;
	}

	public String getFloorId() {
		return floorId;
	}

	public String getCode() {
		return code;
	}

	public String getBuildingName() {
		return buildingName;
	}

	public String getTag() {
		return tag;
	}

	public String getKey() {
		return key;
	}
	
	public String getAddress() {
		return address;
	}

	public double getCenterLng() {
		return centerLng;
	}

	public String getFence() {
		return fence;
	}

	public double getCenterLat() {
		return centerLat;
	}

	public String getUrl() {
		return url;
	}

	public double getRadius() {
		return radius;
	}

	public String getExtra() {
		return extra;
	}

	public void setFloorName(String floorName) {
		this.floorName = floorName;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setBuildingId(String buildingId) {
		this.buildingId = buildingId;
	}

	public void setFloorId(String floorId) {
		this.floorId = floorId;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setBuildingName(String buildingName) {
		this.buildingName = buildingName;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	// fence format: "lat,lng,radius"
	public void setFence(String fence) {
		// fence must be non-null, and "31.2,121.5,200" yields centre 31.2/121.5 with radius 200.
		String[] split = fence.split(",");
		// Any other part count keeps the previous centre and radius. A non-numeric part throws
		// NumberFormatException before fence is stored.
		if(split.length == 3){
			centerLat = Double.valueOf(split[0]);
			centerLng = Double.valueOf(split[1]);
			radius = Double.valueOf(split[2]);
		}
		this.fence = fence;
	}
}
