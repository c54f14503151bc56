package com.evvavio.utlis;

import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.velsanix.foundation.utils.GeoPoint2;

import java.util.ArrayList;
import java.util.List;

/**
 * 坐标类型转换: 搜索坐标 LatLonPoint, 地图坐标 LatLng, 导航坐标 NaviLatLng
 */
public class CoordUtils {

	public static LatLng toLatLng(LatLonPoint point) {
		return new LatLng(point.getLatitude(), point.getLongitude());
	}

	public static ArrayList<LatLng> toLatLngList(List<? extends LatLonPoint> points) {
		ArrayList<LatLng> list = new ArrayList<>();
		for (LatLonPoint point : points) {
			list.add(toLatLng(point));
		}
		return list;
	}

	public static NaviLatLng toNaviLatLng(LatLonPoint point) {
		return new NaviLatLng(point.getLatitude(), point.getLongitude());
	}

	public static NaviLatLng toNaviLatLng(GeoPoint2 point) {
		return new NaviLatLng(point.getLatitude(), point.getLongitude());
	}

	public static GeoPoint2 toGeoPoint2(LatLonPoint point) {
		return new GeoPoint2(point.getLatitude(), point.getLongitude());
	}
}
