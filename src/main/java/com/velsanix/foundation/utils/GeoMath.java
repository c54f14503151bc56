/*
 * Converts pairs of longitude/latitude degrees into a great-circle distance in meters on a sphere
 * with the WGS84 equatorial radius, and draws a random int wrapped into a range.
 */
package com.velsanix.foundation.utils;

public class GeoMath {
	public static double earthRadius = 6378137.0D;
	public static double degToRad = 0.017453292519943295D;
	
	
	/**
	 * Takes radians and applies the spherical law of cosines; the clamp keeps rounding from
	 * pushing the cosine past ±1 and making acos return NaN. For two identical points, t2 is
	 * cos²lat + sin²lat, which can come out as 1.0000000002; it is clamped to 1, and acos gives 0.
	 */
	public static double angularDistance(double lon1, double lat1,
			double lon2, double lat2) {
		double t1 = Math.cos(lon1 - lon2);
		double t2 = Math.cos(lat1) * Math.cos(lat2) * t1;
		t2 += Math.sin(lat1) * Math.sin(lat2);
		return Math.abs(Math.acos(Math.max(-1.0D, Math.min(1.0D, t2))));
	}

	/**
	 * Picks t in [0, random) and folds it into [0, size) by adding or subtracting size. With a
	 * positive size, the result ends up in that range. For example, with random=10 and size=3, a
	 * draw of 7 becomes 4 and then 1.
	 */
	public static int randomModulo(int random, int size) {
		int t = (int)(Math.random() * random);
		if (t < 0) {
			for(;;) {
				t += size;
				if (t >= 0 && t <= size)
					break;
			}
		}
		if (size > 0 && t >= size) {
			for(;;) {
				t -= size;
				if (t >= 0 && t < size)
				break;
			}
		}
		return t;
	}

	/**
	 * Converts degrees to radians with degToRad first, because angularDistance expects radians.
	 * For example, two points one degree of latitude apart give 0.0174533 rad × 6378137 ≈ 111319
	 * m.
	 */
	public static double distanceMeters(double lon1, double lat1,
			double lon2, double lat2) {
		lon1 *= degToRad;
		lat1 *= degToRad;
		lon2 *= degToRad;
		lat2 *= degToRad;
		return angularDistance(lon1, lat1, lon2, lat2) * earthRadius;
	}
}
