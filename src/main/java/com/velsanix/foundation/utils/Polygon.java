package com.velsanix.foundation.utils;

import java.util.ArrayList;
import java.util.List;

public class Polygon {
	
	public List<GeoPoint> points = new ArrayList<GeoPoint>();
	
	/** 
       * Return whether another point is inside the polygon, by casting a ray
       * and counting the edges (each point and its successor) that it crosses.
       */
      public boolean contains(GeoPoint point) {
        boolean result = false;
        int size = points.size();
        for (int i = 0; i < size; ) {
          // Index i+1 wraps to 0 on the last pass, closing the ring. An empty list skips the loop
          // and returns false.
          GeoPoint current = points.get((i + size) % size);
          i++;
          GeoPoint next = points.get((i + size) % size);
          // Each branch accepts an edge only when point.lat lies in its half-open lat range, so a
          // shared vertex is counted once and flat edges never count. The cross-product test then
          // asks whether the edge crosses at a larger lng than point.
          if (point.lat < next.lat) {
            if (!(point.lat >= current.lat)) {
              continue;
            }
            if (!((point.lat - current.lat) * (next.lng - current.lng)
                > (point.lng - current.lng) * (next.lat - current.lat))) {
              continue;
            }
          } else {
            if (!(point.lat < current.lat)) {
              continue;
            }
            if (!((point.lat - current.lat) * (next.lng - current.lng)
                < (point.lng - current.lng) * (next.lat - current.lat))) {
              continue;
            }
          }
          // For example, take corners (0,0),(2,0),(2,2),(0,2) as lat,lng. From (1,1) only the edge
          // at lng 2 crosses, giving one toggle, so the point is inside.
          result = !result;
        }
        return result;
      }

}
