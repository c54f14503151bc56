package com.evvavio.overlay;

import com.amap.api.services.core.LatLonPoint;
import com.evvavio.utlis.DXLatLonPoint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A simple, serializable data class representing a segment of a route.
 *
 * It holds geometric, descriptive, and selection-state information for a
 * segment, and supports copying via the {@link #clone()} or {@link #copy()} methods.
 */
public class RouteSegment2 implements Serializable {
	/**
	 * List of geographic points that make up the segment path.
	 */
	public List<DXLatLonPoint> points = new ArrayList<>();
	/**
	 * Identifier of the route this segment belongs to.
	 * Default value is -1.
	 */
	public int routeId = -1;
	/**
	 * Human-readable navigation instruction (e.g., "Turn left onto Main St").
	 */
	public String instruction = "";
	/**
	 * Name of the road or path this segment follows.
	 */
	public String roadName = "";
	/**
	 * Segment distance.
	 */
	public String distance = "";
	/**
	 * The toll amount for this segment.
	 */
	public String tolls = "";
	/**
	 * The number of traffic lights on this segment.
	 */
	public String trafficLights = "";
	/**
	 * Label of this segment.
	 */
	public String label = "";
	/**
	 * Level metadata (e.g., floor, elevation) associated with this segment.
	 */
	public int level = 0;
	/**
	 * Optional ordering index, useful when selecting multiple segments.
	 */
	public int order = -1;
	/**
	 * The start info (e.g., indoor POI).
	 */
	public IndoorPoint startInfo;
	/**
	 * The end info (e.g., indoor POI).
	 */
	public IndoorPoint endInfo;
	/**
	 * Selection state used by the UI or algorithm logic.
	 */
	public boolean selected = false;

	/**
	 * Generates a string representation of all points in the segment.
	 *
	 * <p>The output format is a semicolon-separated list of "lon,lat" pairs:
	 * {@code lon1,lat1;lon2,lat2;...}</p>
	 *
	 * @return the serialized points, or an empty string if there are none
	 */
	public String pointsAsString() {
		// An empty list yields "", so no separator is ever emitted on its own.
		String ret = "";
		if (this.points.size() == 0) return "";

		// The first point goes in without a separator, so ';' only sits between pairs, e.g.
		// "116.1,39.9;116.2,39.8" for two points.
		ret += pointAsString(this.points.get(0));
		for (int i = 1; i < this.points.size(); i++) {
			ret += ";";
			ret += pointAsString(this.points.get(i));
		}
		return ret;
	}

	/**
	 * Formats a single point as a string
	 * using the format "longitude,latitude".
	 *
	 * @param point the point to format
	 * @return a String containing the longitude and latitude separated by a comma
	 */
	private String pointAsString(LatLonPoint point) {
		// Longitude comes first, the reverse of the field order used in DXLatLonPoint's
		// constructor elsewhere.
		return (point.getLongitude() + "," + point.getLatitude());
	}

	/**
	 * Creates a copy of this {@code RouteSegment2} instance.
	 *
	 * <p>Copies the fields via {@link #copyTo(RouteSegment2)}.
	 *
	 * @return A new {@code RouteSegment2} with the copied field values
	 */
	public RouteSegment2 copy() {
		// Subclasses override this method, otherwise copying them would yield a plain
		// RouteSegment2.
		RouteSegment2 copy = new RouteSegment2();
		copyTo(copy);
		return copy;
	}

	/**
	 * Copies the fields of this instance, except {@code order}, to the provided destination.
	 * The points list is shared, not duplicated.
	 *
	 * @param target the Destination that will receive the copied data
	 */
	public void copyTo(RouteSegment2 target) {
		// The copy is shallow: points, startInfo and endInfo are shared, so changing the copy's
		// list also changes this segment.
		target.points = this.points;
		target.routeId = this.routeId;
		target.instruction = this.instruction;
		target.roadName = this.roadName;
		target.distance = this.distance;
		target.tolls = this.tolls;
		target.trafficLights = this.trafficLights;
		target.label = this.label;
		target.level = this.level;
		target.startInfo = this.startInfo;
		target.endInfo = this.endInfo;
		target.selected = this.selected;
	}

	public List<DXLatLonPoint> getPoints() {
		return points;
	}

	/**
	 * Does not call super.clone(); it delegates to copy(), so the result has the subclass type and
	 * the field rules of copyTo.
	 */
	@Override
	public Object clone() {
		return copy();
	}

	public IndoorPoint getStartInfo() {
		return startInfo;
	}

	public IndoorPoint getEndInfo() {
		return endInfo;
	}

	public String getDistance() {
		return distance;
	}

	public String getTolls() {
		return tolls;
	}

	public String getTrafficLights() {
		return trafficLights;
	}
}
