package com.evvavio.views;

/**
 * Taxi navigation page: a taxi route is driven like a drive route.
 */
public class MapFragment extends SearchFragment {
}
