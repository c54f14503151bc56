package com.evvavio.overlay;

public class DetailedRouteSegment extends BusRouteData {

	/** Unique identifier for serialization */
	private static final long serialVersionUID = 2949583179495880681L;

	/**
	 * Creates and returns a copy of this object.
	 */
	@Override
	public RouteSegment2 copy() {
		// Overriding keeps the runtime type of the copy.
		DetailedRouteSegment copy = new DetailedRouteSegment();
		copyTo(copy);
		return copy;
	}
}
