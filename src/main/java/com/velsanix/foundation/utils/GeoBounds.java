/*
 * Keeps a bounding box that grows as points or other boxes are folded in. reset inverts the box,
 * with min at (180, 90) and max at (-180, -90), so isValid is false until the first include sets
 * both corners to that point. include and union change this box in place and return it for
 * chaining.
 */
package com.velsanix.foundation.utils;

/**
 * 地理边界对象，包含2个GeoPoint型点数据
 * 
 */
public class GeoBounds {
	public GeoPoint min;
	public GeoPoint max;

	public GeoBounds() {
		reset();
	}

	public GeoBounds union(GeoBounds bb) {
		// A null or still-empty box leaves this one unchanged.
		if (bb == null || !bb.isValid()) {
			return this;
		}
		include(bb.min);
		return include(bb.max);
	}

	public GeoBounds include(GeoPoint p) {
		this.min.lng = Math.min(this.min.lng, p.lng);
		this.min.lat = Math.min(this.min.lat, p.lat);

		this.max.lng = Math.max(this.max.lng, p.lng);
		this.max.lat = Math.max(this.max.lat, p.lat);

		return this;
	}

	public void reset() {
		min = new GeoPoint(180, 90);
		max = new GeoPoint(-180, -90);
	}

	public boolean isValid() {
		return this.max.lng >= this.min.lng && this.max.lat >= this.min.lat;
	}
}
