/*
 * Subclass of NaviMapFragment with no members of its own, so it behaves as its parent does.
 */
package com.evvavio.views;

public class PlaceholderFragment extends NaviMapFragment {
}
