package com.evvavio.overlay;

import com.amap.api.navi.model.AMapNaviPath;

/**
 * Represents a single segment of a navigation route.
 */
public class NaviRouteSegment extends RouteSegment2 {

    /** The associated navigation path. */
    public AMapNaviPath naviPath;

    /**
     * Creates and returns a copy of this object.
     */
    @Override
    public RouteSegment2 copy() {
        // Overriding copy() keeps the runtime type, so the copy can be cast back and still carries
        // naviPath.
        NaviRouteSegment copy = new NaviRouteSegment();
        copyTo(copy);
        return copy;
    }

    @Override
    public void copyTo(RouteSegment2 target) {
        super.copyTo(target);
        // The cast throws ClassCastException when target is not a NaviRouteSegment or a subclass
        // of it.
        NaviRouteSegment copy = (NaviRouteSegment) target;
        copy.naviPath = this.naviPath;
        // The base copyTo skips order, so segments of this type carry it over here.
        copy.order = this.order;
    }
}
