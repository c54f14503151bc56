/*
 * Serializable data holder for one bus leg of a transit plan: its line name, id, type, stop count,
 * length, boarding and alighting places, display color and path points.
 */
package com.evvavio.overlay;

import com.evvavio.utlis.DXLatLonPoint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 公交线路段
 */
public class BusLine implements Serializable {
	private static final long serialVersionUID = -5193360573702453371L;
	public String name = "";
	public String id = "";
	public String type = "";
	// 经过站数
	public int stopCount;
	public float length;
	public Place departure;
	public Place arrival;
	public int color;
	/**
	 * Starts as an empty list, so readers can loop over it without a null check unless a caller
	 * replaces the list.
	 */
	public List<DXLatLonPoint> points = new ArrayList<>();

	public String getName() {
		return name;
	}

	public Place getDeparture() {
		return departure;
	}

	public Place getArrival() {
		return arrival;
	}

	public int getStopCount() {
		return stopCount;
	}

	public int getColor() {
		return color;
	}

	public List<DXLatLonPoint> getPoints() {
		return points;
	}
}
