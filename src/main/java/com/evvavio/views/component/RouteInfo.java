package com.evvavio.views.component;

import com.evvavio.overlay.DXRouteOverlay;

import java.util.ArrayList;

/**
 * One transit route of the subway/bus result pages.
 */
public class RouteInfo {
    public int index;
    public String title;
    public String summary;
    public DXRouteOverlay overlay;
    public ArrayList<RouteStep> steps = new ArrayList<>();
    public ArrayList<RouteTag> tags = new ArrayList<>();
}
