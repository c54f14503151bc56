/*
 * Serializable description of a metro route: title, start, via and end stops, summary text and
 * step hints; start and end stay null until assigned.
 */
package com.evvavio.overlay;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RouteInfo implements Serializable {
	private static final long serialVersionUID = 1235829533694959967L;
	// title, 路线名
	public String title = "";
	// start, 起点
	public MetroStop start;
	// viapoints, 途径点信息
	public List<MetroStop> viaPoints = new ArrayList<>();
	// end, 终点
	public MetroStop end;
	// summary, 路线简介
	public String summary = "";
	// steps, 路线步骤提示
	public List<RouteStepInfo> steps = new ArrayList<>();

	public String getSummary() {
		return summary;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * May return null, since start has no default, unlike the list and text fields.
	 */
	public MetroStop getStart() {
		return start;
	}

	public List<MetroStop> getViaPoints() {
		return viaPoints;
	}

	public MetroStop getEnd() {
		return end;
	}
}
