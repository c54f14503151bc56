/*
 * Serializable stop with a name, an id and a location. The name and id default to empty strings,
 * and the location stays null until it is set.
 */
package com.evvavio.overlay;

import com.evvavio.utlis.DXLatLonPoint;

import java.io.Serializable;

/**
 * 站点 (公交上下车站)
 */
public class Place implements Serializable {
	private static final long serialVersionUID = -1386493627018273960L;
	public String name = "";
	public String id = "";
	public DXLatLonPoint location;

	public String getName() {
		return name;
	}

	public DXLatLonPoint getLocation() {
		return location;
	}
}
