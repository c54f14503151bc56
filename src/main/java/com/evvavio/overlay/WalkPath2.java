/*
 * Serializable walking leg: origin, destination, duration, distance and its detail steps. The
 * steps start as an empty list.
 */
package com.evvavio.overlay;

import com.evvavio.utlis.DXLatLonPoint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 步行路段
 */
public class WalkPath2 implements Serializable {
	private static final long serialVersionUID = 8016219731760370349L;
	public DXLatLonPoint origin;
	public DXLatLonPoint destination;
	public long duration;
	public float distance;
	public List<RouteDetail> steps = new ArrayList<>();

	public List<RouteDetail> getSteps() {
		return steps;
	}
}
