/*
 * Bus route that adds a transit plan to the shared route fields. Both copy and copyTo carry that
 * plan along.
 */
package com.evvavio.overlay;

/**
 * 公交路线: 路段的公共字段加换乘方案
 */
public class BusRouteData extends RouteSegment2 {
	private static final long serialVersionUID = -3620795168735316529L;
	public RouteSegment segment;

	@Override
	public RouteSegment2 copy() {
		BusRouteData copy = new BusRouteData();
		copyTo(copy);
		return copy;
	}

	@Override
	public void copyTo(RouteSegment2 target) {
		super.copyTo(target);
		// The plan reference is assigned only when the target is a BusRouteData; other targets get
		// just the shared fields.
		if (target instanceof BusRouteData) {
			((BusRouteData) target).segment = segment;
		}
	}
}
