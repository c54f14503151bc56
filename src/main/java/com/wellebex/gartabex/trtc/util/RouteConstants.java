/*
 * Holds a single route path constant, the path string for incomingActivityPath.
 */
package com.wellebex.gartabex.trtc.util;

public class RouteConstants {
    public static final String incomingActivityPath = "/gartabex/GartaBexIncommingActivity";
}
