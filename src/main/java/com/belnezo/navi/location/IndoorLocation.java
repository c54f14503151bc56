package com.belnezo.navi.location;

/**
 * The indoor location session of the navigation plugin; IndoorLocationHandler only keeps a
 * reference to it.
 */
public class IndoorLocation {
}
