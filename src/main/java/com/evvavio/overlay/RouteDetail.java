/*
 * Serializable summary of one computed route: its point list, time, distance, endpoint names, and
 * toll and traffic texts, each read through a plain getter.
 */
package com.evvavio.overlay;

import com.evvavio.utlis.DXLatLonPoint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RouteDetail implements Serializable{

	private static final long serialVersionUID = 3302825163841104114L;
	// points, 详细路径信息点列表
	public List<DXLatLonPoint> points = new ArrayList<>();
	// duration, 预计所需时间，单位：秒
	public long duration = 0;
	// distance, 里程数，单位：米
	public float distance = 0;
	// startName, 起点名称
	public String startName = "";
	// endName, 终点名称
	public String endName = "";
	// tollText,″花费“提示
	public String tollText = "";
	// trafficText, 交通状况提示文本
	public String trafficText = "";

	/**
	 * Returns the field's own list rather than a copy, so edits by callers change this route.
	 */
	public List<DXLatLonPoint> getPoints() {
		return points;
	}

	public float getDistance() {
		return distance;
	}

	public long getDuration() {
		return duration;
	}

	/**
	 * The string fields start empty rather than null, so callers can concatenate them without a
	 * null check.
	 */
	public String getStartName() {
		return startName;
	}

	public String getEndName() {
		return endName;
	}

	public String getTollText() {
		return tollText;
	}

	public String getTrafficText() {
		return trafficText;
	}

}
