/*
 * Listener base whose start and stop hooks do nothing unless overridden.
 */
package com.velsanix.map.interfaces;

public class MapActionListener {
    public void onStart(MapParams params) {

    }

    public void onStop(MapParams params) {
    }
}
