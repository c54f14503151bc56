package com.evvavio.overlay;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Represents a group of routes (possibly multiple route options).
 */
public class RouteGroup implements Serializable {
    private static final long serialVersionUID = -3748990691772530529L;
    /** List of route segments belonging to this group. */
    public List<RouteSegment2> routes = new ArrayList<>();
    /** Currently selected route segment within this group. */
    public RouteSegment2 selectedRoute = null;
    /** Score or priority metric for this group. */
    public float score = 0;
    /** Total time for the group. */
    public long time = 0;
    /** Human-readable label (e.g., "Recommended", "Shortest"). */
    public String label = "推荐";

    /**
     * Defaults to the preset Chinese label until it is set.
     */
    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Returns the live list, so callers that change it change this group.
     */
    public List<RouteSegment2> getRoutes() {
        return routes;
    }

    /**
     * Null until set; nothing here checks that it is one of routes.
     */
    public RouteSegment2 getSelectedRoute() {
        return selectedRoute;
    }

    public float getScore() {
        return score;
    }

    public long getTime() {
        return time;
    }
}
