/*
 * Serializable transit plan: cost, total distance, walking distance, duration and its ordered
 * steps.
 */
package com.evvavio.overlay;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 公交换乘方案: 费用、距离、时长和各步
 */
public class RouteSegment implements Serializable {
	private static final long serialVersionUID = 4460371922493514617L;
	public float cost;
	public float distance;
	public float walkingDistance;
	public long duration;
	/**
	 * Empty by default. The step order is the travel order that the title, detail and hint
	 * builders read.
	 */
	public List<RouteStepInfo> segments = new ArrayList<>();

	public List<RouteStepInfo> getSegments() {
		return segments;
	}
}
