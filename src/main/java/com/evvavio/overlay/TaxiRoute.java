/*
 * Taxi route with only the shared route fields. copy returns a new TaxiRoute filled by the
 * inherited copyTo.
 */
package com.evvavio.overlay;

/**
 * 打车路线, 只有路段的公共字段
 */
public class TaxiRoute extends RouteSegment2 {
	private static final long serialVersionUID = 1902841177329740563L;

	@Override
	public RouteSegment2 copy() {
		TaxiRoute copy = new TaxiRoute();
		copyTo(copy);
		return copy;
	}
}
