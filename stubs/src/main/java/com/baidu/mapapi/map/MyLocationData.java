/*
 * Unset Builder values stay 0, and build copies all four into the final fields.
 */
package com.baidu.mapapi.map;

// Stand-in for the Baidu map SDK (not served): the position shown on the location layer.
public class MyLocationData {
    public final float accuracy, direction;
    public final double latitude, longitude;

    MyLocationData(Builder b) {
        accuracy = b.accuracy;
        direction = b.direction;
        latitude = b.latitude;
        longitude = b.longitude;
    }

    public static class Builder {
        private float accuracy, direction;
        private double latitude, longitude;

        public Builder accuracy(float v) { accuracy = v; return this; }
        public Builder direction(float v) { direction = v; return this; }
        public Builder latitude(double v) { latitude = v; return this; }
        public Builder longitude(double v) { longitude = v; return this; }

        public MyLocationData build() {
            return new MyLocationData(this);
        }
    }
}
