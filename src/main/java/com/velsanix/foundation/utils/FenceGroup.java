/*
 * Tests a point against a fence made of polygons, where the first entry in fences is the outer
 * boundary and every later entry is a hole. A point counts as inside only if the outer polygon
 * contains it and no hole does. An empty list means there is no fence, and the answer is always
 * false.
 */
package com.velsanix.foundation.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 多边形围栏组
 */
public class FenceGroup {
	public List<Polygon> fences = new ArrayList<Polygon>();

	/**
	 * @return 点是否在围栏中
	 */
	public boolean containsPoint(GeoPoint point) {
		if (fences.size() == 0) {
			return false;
		}
		// 获取围栏外边框
		Polygon manyEdge = fences.get(0);
		// 获取围栏内边框
		List<Polygon> floorHoles = null;
		// floorHoles stays null when the list holds only the outer polygon, and that selects the
		// no-hole branch below.
		for (int i = 1; i < fences.size(); ++i) {
			if (floorHoles == null) {
				floorHoles = new ArrayList<Polygon>();
			}
			floorHoles.add(fences.get(i));
		}
		// 点不在围栏内
		if (!manyEdge.contains(point)) {
			return false;
		}
		// 围栏无内边框
		else if (floorHoles == null) {
			return true;
		}
		// 点与内边框相交
		else {
			for (int i = 0; i < floorHoles.size(); ++i) {
				// One hole containing the point is enough to reject it.
				if (floorHoles.get(i).contains(point)) {
					return false;
				}
			}
			return true;
		}
	}
}
