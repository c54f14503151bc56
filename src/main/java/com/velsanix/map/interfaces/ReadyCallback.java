/*
 * Single-method callback interface whose onReady takes no arguments and returns nothing.
 */
package com.velsanix.map.interfaces;

public interface ReadyCallback {
    void onReady();
}
