/*
 * Builder widens a box for each included point; NaN south means none yet, so build gives null.
 */
package com.baidu.mapapi.model;

// Stand-in for the Baidu map SDK (not served): the rectangle enclosing the points included by its builder.
public class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public static class Builder {
        private double south = Double.NaN, west, north, east;

        public Builder include(LatLng p) {
            if (Double.isNaN(south)) {
                south = north = p.latitude;
                west = east = p.longitude;
            } else {
                south = Math.min(south, p.latitude);
                north = Math.max(north, p.latitude);
                west = Math.min(west, p.longitude);
                east = Math.max(east, p.longitude);
            }
            return this;
        }

        public LatLngBounds build() {
            return Double.isNaN(south) ? null : new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
        }
    }
}
