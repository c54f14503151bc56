package com.wellebex.bridge.utils;

/**
 * 经纬度计算相关
 *
 */

public class GeoUtils {
    //地球半径  米
    private static final double EARTH_RADIUS = 6378137.0;

    /**
     * 获取两经纬度之间的距离
     *
     * @param lon1 第一点的经度
     * @param lat1 第一点的纬度
     * @param lon2 第二点的经度
     * @param lat2 第二点的纬度
     * @return 返回的距离，单位m
     */
    public static double distance(double lon1, double lat1, double lon2,
                                  double lat2) {
        double radLat1 = toRadians(lat1);
        double radLat2 = toRadians(lat2);
        // This is the haversine formula. a and b are the latitude and longitude differences in
        // radians. Note that the argument order is longitude first.
        double a = radLat1 - radLat2;
        double b = toRadians(lon1) - toRadians(lon2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        // Scaling by 10000 before rounding keeps four decimal places, so 1234.567891 m becomes
        // 1234.5679 m.
        s = s * EARTH_RADIUS * 10000;
        s = Math.round(s);
        s = s / 10000;
        return s;
    }

    private static double toRadians(double angdeg) {
        return angdeg * Math.PI / 180.0;
    }
}
