/*
 * Serializable step of a transit plan. It holds whichever of a walk, a bus line, a bus list, a
 * subway route or a connector applies; unused parts stay null and the list stays empty.
 */
package com.evvavio.overlay;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 换乘方案的一步: 步行、公交、地铁或出入口连接, 各项可为空
 */
public class RouteStepInfo implements Serializable {
	private static final long serialVersionUID = -2718340215927430466L;
	public WalkPath2 walk;
	public BusLine bus;
	public List<BusLine> buses = new ArrayList<>();
	public RouteInfo metro;
	public RouteSegment3 connector;

	public WalkPath2 getWalk() {
		return walk;
	}

	public BusLine getBus() {
		return bus;
	}

	public RouteInfo getMetro() {
		return metro;
	}

	public RouteSegment3 getConnector() {
		return connector;
	}
}
