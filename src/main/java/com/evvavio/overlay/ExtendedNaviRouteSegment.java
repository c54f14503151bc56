package com.evvavio.overlay;

/**
 * Represents an extended navigation route segment that inherits all properties
 * and behavior from {@link NaviRouteSegment}.
 *
 * <p>This class provides no additional state or functionality beyond its parent.</p>
 *
 * @see NaviRouteSegment
 * @see RouteSegment2
 */
public class ExtendedNaviRouteSegment extends NaviRouteSegment {

    /**
     * Has no fields of its own, so the inherited copyTo covers everything.
     */
    private static final long serialVersionUID = -190498382821296890L;

    /**
     * Creates and returns a copy of this object.
     */
    @Override
    public RouteSegment2 copy() {
        // NaviRouteSegment.copyTo fills the copy, so naviPath and order come along with the base
        // fields.
        ExtendedNaviRouteSegment copy = new ExtendedNaviRouteSegment();
        copyTo(copy);
        return copy;
    }
}
