/*
 * Converts between the search, map, navigation and GeoPoint2 coordinate types. It also turns a
 * transit plan into the texts shown for it: a title made of line names, a summary of time and
 * distances, a list of walk and line legs, and a boarding hint. A last helper builds a tag for a
 * route group. The text helpers read the plan's steps in order and format numbers through
 * UiHelper.
 */
package com.evvavio.utlis;

import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.velsanix.foundation.utils.GeoPoint2;

import android.graphics.Color;

import com.evvavio.overlay.RouteGroup;
import com.evvavio.overlay.RouteSegment;
import com.evvavio.overlay.RouteStepInfo;
import com.evvavio.views.component.RouteStep;
import com.evvavio.views.component.RouteTag;

import java.util.ArrayList;
import java.util.List;

/**
 * 坐标类型转换: 搜索坐标 LatLonPoint, 地图坐标 LatLng, 导航坐标 NaviLatLng
 */
public class CoordUtils {

	public static LatLng toLatLng(LatLonPoint point) {
		return new LatLng(point.getLatitude(), point.getLongitude());
	}

	/**
	 * Keeps the input order. An empty input gives an empty list.
	 */
	public static ArrayList<LatLng> toLatLngList(List<? extends LatLonPoint> points) {
		ArrayList<LatLng> list = new ArrayList<>();
		for (LatLonPoint point : points) {
			list.add(toLatLng(point));
		}
		return list;
	}

	public static NaviLatLng toNaviLatLng(LatLonPoint point) {
		return new NaviLatLng(point.getLatitude(), point.getLongitude());
	}

	public static NaviLatLng toNaviLatLng(GeoPoint2 point) {
		return new NaviLatLng(point.getLatitude(), point.getLongitude());
	}

	public static GeoPoint2 toGeoPoint2(LatLonPoint point) {
		return new GeoPoint2(point.getLatitude(), point.getLongitude());
	}

	/** Line names of a transit plan, e.g. "4号线 > 52路". */
	public static String getRouteTitle(RouteSegment segment) {
		StringBuilder title = new StringBuilder();
		for (RouteStepInfo step : segment.segments) {
			// Only steps that have a bus add to the title, so walks between lines leave no trace.
			// A plan with no bus step falls back to the walking text.
			if (step.bus == null) continue;
			if (title.length() > 0) title.append(" > ");
			title.append(step.bus.name);
		}
		return title.length() > 0 ? title.toString() : "步行";
	}

	public static String getRouteSummary(RouteSegment segment) {
		// Duration, total distance and walking distance, separated by " | ". The walking part is
		// prefixed with the walking text.
		return UiHelper.formatDuration(segment.duration) + " | " + UiHelper.formatDistance(segment.distance)
				+ " | 步行" + UiHelper.formatDistance(segment.walkingDistance);
	}

	/** The legs of a transit plan for its result page: walks and lines in order. */
	public static ArrayList<RouteStep> getRouteDetail(RouteSegment segment) {
		ArrayList<RouteStep> steps = new ArrayList<>();
		for (RouteStepInfo step : segment.segments) {
			// Walks with zero or negative distance are skipped. A step that has both a walk and a
			// bus adds the walk first. Walk legs use color 0, and bus legs take the line's own
			// color and type.
			if (step.walk != null && step.walk.distance > 0) {
				steps.add(new RouteStep(UiHelper.formatDistance(step.walk.distance), "步行", 0, "amap_man.png"));
			}
			if (step.bus != null) {
				steps.add(new RouteStep(step.bus.name, step.bus.type, step.bus.color, "amap_bus.png"));
			}
		}
		return steps;
	}

	public static ArrayList<RouteTag> getGroupExtra(RouteGroup group) {
		ArrayList<RouteTag> tags = new ArrayList<>();
		// A single tag made from the group's label, using the azure and white colors.
		tags.add(new RouteTag(group.getLabel(), UiHelper.colorAzure, Color.WHITE, UiHelper.colorAzure));
		return tags;
	}

	/** Text of the navigation button: the lines to take. */
	public static String getSegmentTitle(RouteSegment segment) {
		return getRouteTitle(segment);
	}

	/** Hint of the navigation tip: where the first line is boarded. */
	public static String getSegmentHint(RouteSegment segment) {
		// Returns at the first bus step that has a departure stop. If no step has one, the plan
		// summary is shown instead.
		for (RouteStepInfo step : segment.segments) {
			if (step.bus != null && step.bus.departure != null) {
				return "在" + step.bus.departure.name + "上车，乘坐" + step.bus.name;
			}
		}
		return getRouteSummary(segment);
	}
}
