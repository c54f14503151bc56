package com.evvavio.overlay;

/**
 * Route segment without additional fields.
 */
public class PlainRouteSegment extends RouteSegment2 {

    /** Unique identifier for serialization */
    private static final long serialVersionUID = -8951841795166634386L;

    /**
     * Creates and returns a copy of this object.
     */
    @Override
    public RouteSegment2 copy() {
        // Overriding keeps the runtime type; the base copyTo fills every field except order, which
        // stays -1.
        PlainRouteSegment copy = new PlainRouteSegment();
        copyTo(copy);
        return copy;
    }
}
