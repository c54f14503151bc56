package com.evvavio.overlay;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A serializable container class that holds a list of {@link RouteGroup} objects.
 */
public class RouteGroupList implements Serializable {
    /**
     * Unique identifier for serialization compatibility.
     */
    private static final long serialVersionUID = -4174815364827476861L;

    /** List of route groups contained in this object. */
    public List<RouteGroup> groups = new ArrayList<RouteGroup>();

    /**
     * Returns the live list, so any change made through it is kept when this object is serialized.
     */
    public List<RouteGroup> getGroups() {
        return groups;
    }
}
