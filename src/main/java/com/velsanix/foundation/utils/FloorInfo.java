package com.velsanix.foundation.utils;

/** One floor of the building config: its names and the outline that counts as indoor. */
public class FloorInfo {
	public String name = "";
	public String floorName = "";
	public FenceGroup fence = new FenceGroup();

	public boolean contains(GeoPoint point) {
		return fence.containsPoint(point);
	}
}
