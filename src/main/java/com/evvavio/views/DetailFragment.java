package com.evvavio.views;

/**
 * Bus simulation page: NaviMapFragment handles the "startSimulate" message of a transit segment.
 */
public class DetailFragment extends NaviMapFragment {
}
