package com.evvavio.views;

/**
 * Subway simulation page: NaviMapFragment handles the "startSimulate" message of a transit segment.
 */
public class PoiSearchFragment2 extends NaviMapFragment {
}
