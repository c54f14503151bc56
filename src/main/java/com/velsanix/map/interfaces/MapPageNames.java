/*
 * Holds the string names of built-in map pages as compile-time constants, plus one int constant,
 * PAGE_FLAGS. Being static final Strings or primitives, their values are inlined into callers at
 * compile time, so changing one requires recompiling every class that uses it.
 */
package com.velsanix.map.interfaces;

/**
 * 地图内置页面简单名
 * 
 */
public class MapPageNames {
    public static final String SIMULATE_2D = "2DSimulate";
    public static final String AR_MAP = "ARMap";
    public static final String MAP_3D = "3DMap";
    public static final int PAGE_FLAGS = 267386880;
    public static final String AMAP_PAGE = "amap";
    public static final String AMAP_POI_PAGE = "amapPoi";
    public static final String AMAP_POI_DETAIL_PAGE = "amapPoiDetail";
    public static final String AMAP_ROUTE_PAGE = "amapRoute";

    /**
     * Each travel mode from here on comes as a pair: a ...NAVI name and a matching ...SIMULATE
     * name, differing only in that suffix.
     */
    public static final String AMAP_DRIVE_NAVI = "amapDriveNavi";
    public static final String AMAP_DRIVE_SIMULATE = "amapDriveSimulate";

    public static final String AMAP_BUS_NAVI = "amapBusNavi";
    public static final String AMAP_BUS_SIMULATE = "amapBusSimulate";

    public static final String AMAP_WALK_NAVI = "amapWalkNavi";
    public static final String AMAP_WALK_SIMULATE = "amapWalkSimulate";

    public static final String AMAP_SUBWAY_NAVI = "amapSubwayNavi";
    public static final String AMAP_SUBWAY_SIMULATE = "amapSubwaySimulate";

    public static final String AMAP_TAXI_NAVI = "amapTaxiNavi";
    public static final String AMAP_TAXI_SIMULATE = "amapTaxiSimulate";

    public static final String AB_ROUTE_NAVI = "ABRouteNavi";
    public static final String AB_ROUTE_SIMULATE = "ABRouteSimulate";

    public static final String DRIVE_AB = "driveab";

    /**
     * These names use lower camel case while AMAP_SELECT_POINT uses underscores, so the names
     * follow no single pattern and must be copied exactly.
     */
    public static final String MAIN_PAGE = "mainPage";
    public static final String MAP_PAGE = "mapPage";
    public static final String ROUTE_SELECT_PAGE = "routeSelectPage";
    public static final String START_EDIT_PAGE = "startEditPage";
    public static final String AMAP_SELECT_POINT = "AMap_Select_Point";

    // 地图页面class名
    public static final String MAP_PAGE_CLASS = "MapPage";
    public static final String ROUTE_2D = "2DRoute";
    public static final String NAVI_2D = "2DNavi";
}
